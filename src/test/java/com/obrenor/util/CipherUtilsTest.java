/*
 * Checks CipherUtils by round trips and by fixed expected values. Digests are compared with known
 * hex strings, each encrypt/decrypt pair must give back PLAIN, and key agreement must give the
 * same key bytes on both sides. File cases write under a JUnit temporary folder, which is new for
 * each test and deleted after it.
 */
package com.obrenor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs C1-C6: CipherUtils round trips and known vectors. */
public class CipherUtilsTest {
	/**
	 * Has multi-byte UTF-8 characters as well as ASCII, so a round trip must keep every byte and
	 * not only ASCII text.
	 */
	private static final byte[] PLAIN = "证书申请 certificate request".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void c1DigestsAreUpperCaseHexOfKnownVectors() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", CipherUtils.md5("abc"));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", CipherUtils.sha1("abc"));
		// The byte overload on empty input must still give the full 32-digit MD5 digest in upper
		// case.
		assertEquals("D41D8CD98F00B204E9800998ECF8427E", CipherUtils.md5(new byte[0]));
	}

	@Test
	public void c2SymmetricRoundTripsIncludingStreamAndSerialisedKey() throws Exception {
		Key des = CipherUtils.createSymmetricKey(null);
		assertArrayEquals(PLAIN, CipherUtils.decrypt(CipherUtils.encrypt(PLAIN, des), des));
		SecretKey aes = CipherUtils.genKey(CipherUtils.AES);
		byte[] sealed = CipherUtils.encryptWithKey(aes, PLAIN);
		// Stops an encryptWithKey that returns its input unchanged from passing the round trip
		// below.
		assertFalse(Arrays.equals(PLAIN, sealed));
		assertArrayEquals(PLAIN, CipherUtils.decryptWithKey(aes, sealed));

		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		// doFinal returns the bytes it read (PLAIN here) and writes the cipher output to the
		// stream, so the next call decrypts what is in encrypted.
		assertArrayEquals(PLAIN, CipherUtils.doFinal("encrypt", aes, new ByteArrayInputStream(PLAIN), 4096, encrypted));
		ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
		CipherUtils.doFinal("decrypt", aes, new ByteArrayInputStream(encrypted.toByteArray()), 4096, decrypted);
		assertArrayEquals(PLAIN, decrypted.toByteArray());
		// a buffer of exactly the input's length, and none given (read to the end)
		assertArrayEquals(PLAIN, CipherUtils.doFinal("encrypt", aes, new ByteArrayInputStream(PLAIN), PLAIN.length, new ByteArrayOutputStream()));
		assertArrayEquals(PLAIN, CipherUtils.doFinal("encrypt", aes, new ByteArrayInputStream(PLAIN), 0, new ByteArrayOutputStream()));

		String file = new File(folder.getRoot(), "key.ser").getPath();
		// The key is written as a serialised object; reading it back must give a Blowfish key that
		// still encrypts and decrypts.
		CipherUtils.serializeKeyObjectToFile(file, CipherUtils.Blowfish);
		Key recovered = CipherUtils.recoverKeyObjectFromFile(file);
		assertEquals("Blowfish", recovered.getAlgorithm());
		assertArrayEquals(PLAIN, CipherUtils.decrypt(CipherUtils.encrypt(PLAIN, recovered), recovered));
	}

	@Test
	public void c3AsymmetricRoundTripsWithKeysAndCertificate() throws Exception {
		KeyPair pair = CipherUtils.genKeyPair();
		assertArrayEquals(PLAIN, CipherUtils.decryptWithKey(pair.getPrivate(), CipherUtils.encryptWithKey(pair.getPublic(), PLAIN)));
		X500Name name = new X500Name("CN=c3");
		// The certificate is self-signed, has serial 1 and is valid for 86400000 ms (one day). It
		// is signed with SHA256withRSA using the pair's private key, so genKeyPair must give an
		// RSA pair.
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(), new Date(System.currentTimeMillis() + 86400000L), name, pair.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
		assertArrayEquals(PLAIN, CipherUtils.decryptWithKey(pair.getPrivate(), CipherUtils.encryptWithCert(cert, PLAIN)));
		// This is the reverse direction: the private key encrypts and the certificate's public key
		// decrypts.
		assertArrayEquals(PLAIN, CipherUtils.decryptWithCert(cert, CipherUtils.encryptWithKey(pair.getPrivate(), PLAIN)));
	}

	@Test
	public void c4BothSidesAgreeOnTheKeyAndMacMatchesRfc2104() throws Exception {
		KeyPair alice = CipherUtils.genCommunicationKeyPair();
		KeyPair bob = CipherUtils.genCommunicationKeyPair();
		// Each side rebuilds the peer's public key from its encoded bytes and combines it with its
		// own private key, so both sides must end with equal bytes.
		SecretKey atAlice = CipherUtils.genCommunicationKey(CipherUtils.getCommunicationPublicKey(bob.getPublic().getEncoded()),
				alice.getPrivate());
		SecretKey atBob = CipherUtils.genCommunicationKey(CipherUtils.getCommunicationPublicKey(alice.getPublic().getEncoded()),
				bob.getPrivate());
		assertArrayEquals(atAlice.getEncoded(), atBob.getEncoded());
		assertArrayEquals(atAlice.getEncoded(), CipherUtils.genCommunicationKey("DES", bob.getPublic(), alice.getPrivate()).getEncoded());

		byte[] key = new byte[16];
		Arrays.fill(key, (byte) 0x0b);
		// Sixteen 0x0b key bytes with the message "Hi There" is a well-known HMAC-MD5 test case,
		// and the expected value is its result in upper-case hex.
		assertEquals("9294727A3638BB1C13F48EF8158BFC9D", DERUtils.BytesToHexString(
				CipherUtils.mac(new SecretKeySpec(key, CipherUtils.MD5), "Hi There".getBytes(StandardCharsets.US_ASCII))));
	}

	@Test
	public void c5PasswordEncryptionRoundTripsOnlyWithTheSamePassword() throws Exception {
		byte[] sealed = CipherUtils.encryptWithPassword("口令pass".getBytes(StandardCharsets.UTF_8), PLAIN);
		assertFalse(Arrays.equals(PLAIN, sealed));
		assertArrayEquals(PLAIN, CipherUtils.decryptWithPassword("口令pass".getBytes(StandardCharsets.UTF_8), sealed));
		byte[] other;
		// A wrong password may throw on padding or may decrypt to other bytes. A throw leaves
		// other null, and Arrays.equals(PLAIN, null) is false, so the assertion holds in both
		// cases.
		try {
			other = CipherUtils.decryptWithPassword("other".getBytes(StandardCharsets.UTF_8), sealed);
		} catch (javax.crypto.BadPaddingException e) {
			other = null;
		}
		assertFalse(Arrays.equals(PLAIN, other));
	}

	@Test
	public void c6SecretKeyStoreGivesBackTheSavedKey() throws Exception {
		String file = new File(folder.getRoot(), "keys.jceks").getPath();
		SecretKey key = CipherUtils.genKey(CipherUtils.TripleDES);
		// The store is saved under "storepw" and alias k1; reading with the same password and
		// alias must give identical encoded bytes.
		CipherUtils.saveSecretKey2File(file, "storepw".toCharArray(), "k1", key);
		assertArrayEquals(key.getEncoded(), CipherUtils.getSecretKeyFromFile(file, "storepw".toCharArray(), "k1").getEncoded());
	}
}
