/*
 * Stand-in for the RA server (not part of the product): the in-memory CA of the RA stand-in.
 * An RSA key pair and a self-signed CA certificate made on start with BouncyCastle; it issues
 * certificates from PKCS#10 requests, signs CRLs and delta CRLs, and gives its chain as PKCS#7.
 */
package cn.seltezo.ra.standin;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAbsentContent;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

class StandInCa {
	private final SecureRandom random = new SecureRandom();
	private final KeyPair keyPair;
	final X500Name name = new X500Name("CN=SelteZo RA Stand-in CA,O=SelteZo");
	private final X509CertificateHolder caCert;

	StandInCa() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keyPair = generator.generateKeyPair();
		Date now = new Date();
		caCert = new X509v3CertificateBuilder(name, BigInteger.ONE, now, new Date(now.getTime() + 3650L * 86400000L), name,
				SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded())).build(signer());
	}

	private ContentSigner signer() throws Exception {
		return new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate());
	}

	/** Parses a PKCS#10 request given as PEM or bare base64. */
	static PKCS10CertificationRequest parseRequest(String request) throws Exception {
		String base64 = request.replaceAll("-----[^-]+-----", "").replaceAll("\\s", "");
		return new PKCS10CertificationRequest(Base64.getDecoder().decode(base64));
	}

	X509CertificateHolder issue(PKCS10CertificationRequest request, X500Name subject, int days) throws Exception {
		Date now = new Date();
		BigInteger serial = new BigInteger(63, random).add(BigInteger.ONE);
		return new X509v3CertificateBuilder(name, serial, now, new Date(now.getTime() + days * 86400000L), subject,
				request.getSubjectPublicKeyInfo()).build(signer());
	}

	/** A PEM CRL of the given serial numbers with their reasons (and dates); delta CRLs name the full CRL they extend. */
	String crl(Map<BigInteger, Object[]> entries, BigInteger number, BigInteger deltaOf) throws Exception {
		Date now = new Date();
		X509v2CRLBuilder builder = new X509v2CRLBuilder(name, now);
		builder.setNextUpdate(new Date(now.getTime() + 86400000L));
		for (Map.Entry<BigInteger, Object[]> entry : entries.entrySet()) {
			builder.addCRLEntry(entry.getKey(), (Date) entry.getValue()[0], (Integer) entry.getValue()[1]);
		}
		builder.addExtension(Extension.cRLNumber, false, new CRLNumber(number));
		if (deltaOf != null) {
			builder.addExtension(Extension.deltaCRLIndicator, true, new CRLNumber(deltaOf));
		}
		return pem("X509 CRL", builder.build(signer()).getEncoded());
	}

	String chainP7() throws Exception {
		CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
		generator.addCertificate(caCert);
		return Base64.getEncoder().encodeToString(generator.generate(new CMSAbsentContent()).getEncoded());
	}

	static String md5Hex(String text) throws Exception {
		return DatatypeConverter.printHexBinary(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
	}

	private static String pem(String type, byte[] der) {
		return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
				+ "\n-----END " + type + "-----\n";
	}
}
