package cn.seltezo.ra.standin;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

/** Test helpers: a free port for the RA stand-in and PKCS#10 requests to enroll with. */
public class StandInSupport {

	public static int freePort() throws IOException {
		// Port 0 lets the system choose. The socket closes on return, so the port is only likely,
		// not certain, to be free when used.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** A base64 PKCS#10 request for a fresh RSA key. */
	public static String csr(String commonName) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A 1024-bit key keeps generation quick; the request only has to parse and carry a valid
		// signature.
		generator.initialize(1024);
		KeyPair keyPair = generator.generateKeyPair();
		return Base64.getEncoder().encodeToString(new JcaPKCS10CertificationRequestBuilder(new X500Principal("CN=" + commonName),
				keyPair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded());
	}
}
