package com.obrenor.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CipherUtils {

	protected static Log log = LogFactory.getLog(CipherUtils.class);

	/**
	 * Provider name used by every lookup that consults it; null means the default JCA search.
	 * encrypt(byte[], Key) and decrypt(byte[], Key) never consult it.
	 */
	private static String provider = "BC";

	static {
		boolean flag = false;
		try {
			// The class is probed by name so that without Bouncy Castle the default becomes
			// SunJCE.
			Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider");
			flag = true;
		} catch (ClassNotFoundException e) {
			log.warn("org.bouncycastle.jce.provider.BouncyCastleProvider is not found.");
			provider = "SunJCE";
		}
		// Registers BC at most once; an existing "BC" registration is kept.
		if (Security.getProvider("BC") == null && flag) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/** AES */
	public static String AES = "AES";
	/** Blowfish */
	public static String Blowfish = "Blowfish";
	/** DES */
	public static String DES = "DES";
	/** DESede / 3DES */
	public static String TripleDES = "DESede";
	/** HmacMD5 */
	public static String MD5 = "HmacMD5";
	/** HmacSHA1 */
	public static String SHA1 = "HmacSHA1";

	/**
	 * -1 tells genKey to keep the generator's default key size.
	 */
	private static int useDefaultKeysize = -1;

	/** DSA */
	public static String DSA = "DSA";
	/** RSA */
	public static String RSA = "RSA";
	/** DiffieHellman */
	public static String DiffieHellman = "DH";

	/**
	 * Maps the lowercase names "encrypt" and "decrypt" to the Cipher mode constants.
	 */
	private static HashMap opmodes = null;

	static {
		opmodes = new HashMap();
		opmodes.put("encrypt", new Integer(Cipher.ENCRYPT_MODE));
		opmodes.put("decrypt", new Integer(Cipher.DECRYPT_MODE));
	}

	/**
	 * md5 加密
	 * 
	 * @param plainText
	 * @return
	 */
	public static String md5(String plainText) {
		// getBytes() uses the platform default charset, so the same text can hash differently
		// under different defaults.
		return md5(plainText.getBytes());
	}

	/**
	 * md5 加密
	 * 
	 * @param original
	 * @return
	 */
	public static String md5(byte[] original) {
		MessageDigest msgDigest = null;
		try {
			msgDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(
					"System doesn't support MD5 algorithm.");
		}
		msgDigest.update(original);
		return DERUtils.BytesToHexString(msgDigest.digest());
	}

	/**
	 * sha1 加密
	 * 
	 * @param plainText
	 * @return
	 */
	public static String sha1(String plainText) {
		// Same default-charset dependence as md5(String).
		return sha1(plainText.getBytes());
	}

	/**
	 * sha1 加密
	 * 
	 * @param original
	 * @return
	 */
	public static String sha1(byte[] original) {
		MessageDigest msgDigest = null;
		try {
			msgDigest = MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(
					"System doesn't support SHA1 algorithm.");
		}
		msgDigest.update(original);
		return DERUtils.BytesToHexString(msgDigest.digest());
	}

	/**
	 * 创建对称密钥
	 * 
	 * @param algorithm
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static Key createSymmetricKey(String algorithm)
			throws NoSuchAlgorithmException {

		// A null algorithm falls back to DES.
		algorithm = (algorithm == null) ? "DES" : algorithm;

		// Create key
		SecureRandom sr = new SecureRandom();
		KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
		keyGenerator.init(sr);
		Key key = keyGenerator.generateKey();
		return key;

	}

	/**
	 * 通过设置byte[]、算法，得到加密密钥
	 * 
	 * @param keyBuf
	 * @param algorithm
	 * @return
	 */
	public static Key retrieveKey(byte[] keyBuf, String algorithm) {

		// A null algorithm falls back to DES; the buffer length is not checked against the
		// algorithm here.
		algorithm = (algorithm == null) ? "DES" : algorithm;

		// Create SecretKeySpec
		Key key = new SecretKeySpec(keyBuf, algorithm);

		return key;
	}

	/**
	 * 将key序列化到fileName
	 * 
	 * @param keyObjectFileName
	 * @param algorithm
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	public static void serializeKeyObjectToFile(String keyObjectFileName,
			String algorithm) throws NoSuchAlgorithmException, IOException {
		// Each call creates a new random key and overwrites the file, so data encrypted under the
		// previous key can no longer be read with the file.
		Key key = createSymmetricKey(algorithm);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				keyObjectFileName));
		out.writeObject(key);
		out.close();
	}

	/**
	 * 通过keyObjectFileName获取加密密钥
	 * 
	 * @param keyObjectFileName
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Key recoverKeyObjectFromFile(String keyObjectFileName)
			throws FileNotFoundException, IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(
				keyObjectFileName))) {
			// The file must hold a serialized Key; any other object fails the cast with
			// ClassCastException.
			Key key = (Key) in.readObject();
			return (key);
		}
	}

	/**
	 * 通过key加密inputBytes
	 * 
	 * @param inputBytes
	 * @param key
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static byte[] encrypt(byte[] inputBytes, Key key)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException {

		// Create the cipher
		Cipher cipher = Cipher.getInstance(key.getAlgorithm());

		// Initialize the cipher for encryption
		cipher.init(Cipher.ENCRYPT_MODE, key);

		// Encrypt the cleartext:
		byte[] encryptedBytes = cipher.doFinal(inputBytes);

		return encryptedBytes;
	}

	/**
	 * 通过key解密encryptedBytes
	 * 
	 * @param encryptedBytes
	 * @param key
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static byte[] decrypt(byte[] encryptedBytes, Key key)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalStateException,
			IllegalBlockSizeException, BadPaddingException {

		// Create the cipher
		Cipher cipher = Cipher.getInstance(key.getAlgorithm());

		// Initialize the cipher for decryption
		cipher.init(Cipher.DECRYPT_MODE, key);

		// Decrypt data
		byte[] decryptedData = cipher.doFinal(encryptedBytes);

		return decryptedData;
	}

	/**
	 * 获取默认的provider
	 * 
	 * @return
	 */
	public static String getProvider() {
		return provider;
	}

	/**
	 * 设置默认的provider
	 * 
	 * @param provider
	 */
	public static void setProvider(final String provider) {
		// null makes every provider-aware lookup use the default JCA search.
		CipherUtils.provider = provider;
	}

	/**
	 * 列出本机所有的providers
	 * 
	 * @return
	 */
	public static String[] getProviderNames() {
		// Names come back in the JVM's provider preference order.
		Provider[] providerArray = Security.getProviders();
		String[] providerNames = new String[providerArray.length];
		for (int i = 0; i < providerArray.length; i++) {
			providerNames[i] = providerArray[i].getName();
		}
		return providerNames;
	}

	/**
	 * 密钥生成器
	 * 
	 * @param algorithm
	 * @param keysize
	 * @param providerName
	 * @param secureRandom
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	public static SecretKey genKey(final String algorithm, final int keysize,
			final String providerName, final Object secureRandom)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kg = null;
		// An explicit provider name wins, then the class-wide provider, and if that is null, the
		// default lookup.
		if (providerName == null) {
			if (provider != null) {
				kg = KeyGenerator.getInstance(algorithm, provider);
			} else {
				kg = KeyGenerator.getInstance(algorithm);
			}
		} else {
			kg = KeyGenerator.getInstance(algorithm, providerName);
		}
		SecureRandom sRandom = useSecureRandom(secureRandom);
		// A keysize of 0 or below keeps the generator's default size. With no random source
		// either, the generator initializes itself with defaults.
		if (keysize > 0 && sRandom != null) {
			kg.init(keysize, sRandom);
		} else {
			if (keysize > 0) {
				kg.init(keysize);
			}
			if (sRandom != null) {
				kg.init(sRandom);
			}
		}
		return kg.generateKey();
	}

	/**
	 * 密钥生成器
	 * 
	 * @param algorithm
	 * @param keysize
	 * @param secureRandom
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static SecretKey genKey(final String algorithm, final int keysize,
			final SecureRandom secureRandom) throws NoSuchAlgorithmException {
		try {
			if (secureRandom != null) {
				return genKey(algorithm, keysize, null, secureRandom);
			} else {
				// false maps to no random source in useSecureRandom, so the generator supplies its
				// own.
				return genKey(algorithm, keysize, null, false);
			}
		} catch (NoSuchProviderException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Unknown error!");
			e.printStackTrace();
		}
		// Reached only when the provider name is not registered, e.g. after setProvider with an
		// unknown name.
		return null;
	}

	/**
	 * 密钥生成器
	 * 
	 * @param algorithm
	 * @param secureRandom
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static SecretKey genKey(final String algorithm,
			final SecureRandom secureRandom) throws NoSuchAlgorithmException {
		return genKey(algorithm, useDefaultKeysize, secureRandom);
	}

	/**
	 * 密钥生成器
	 * 
	 * @param algorithm
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static SecretKey genKey(final String algorithm)
			throws NoSuchAlgorithmException {
		return genKey(algorithm, null);
	}

	/**
	 * 密钥生成器
	 * 
	 * @return
	 */
	public static SecretKey genKey() {
		try {
			return genKey(DES);
		} catch (NoSuchAlgorithmException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Generate default algorthm(DES) SecretKey Faild!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 密钥对生成器
	 * 
	 * @param algorithm
	 * @param keysize
	 * @param providerName
	 * @param secureRandom
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	public static KeyPair genKeyPair(final String algorithm,
			final int keysize, final String providerName,
			final Object secureRandom) throws NoSuchAlgorithmException,
			NoSuchProviderException {

		// A negative size returns null without creating a generator; 0 is passed on to initialize.
		if (keysize < 0) {
			return null;
		}

		KeyPairGenerator kpg = null;
		if (providerName == null) {
			if (provider != null) {
				kpg = KeyPairGenerator.getInstance(algorithm, provider);
			} else {
				kpg = KeyPairGenerator.getInstance(algorithm);
			}
		} else {
			kpg = KeyPairGenerator.getInstance(algorithm, providerName);
		}
		SecureRandom sRandom = useSecureRandom(secureRandom);
		if (sRandom != null) {
			kpg.initialize(keysize, sRandom);
		} else {
			kpg.initialize(keysize);
		}
		return kpg.genKeyPair();
	}

	/**
	 * 密钥对生成器
	 * 
	 * @param algorithm
	 * @param keysize
	 * @param secureRandom
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static KeyPair genKeyPair(final String algorithm, final int keysize,
			final SecureRandom secureRandom) throws NoSuchAlgorithmException {
		try {
			if (secureRandom != null) {
				return genKeyPair(algorithm, keysize, null, secureRandom);
			} else {
				return genKeyPair(algorithm, keysize, null, false);
			}
		} catch (NoSuchProviderException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Unknown error!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 密钥对生成器
	 * 
	 * @param algorithm
	 * @param keysize
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static KeyPair genKeyPair(final String algorithm, final int keysize)
			throws NoSuchAlgorithmException {
		return genKeyPair(algorithm, keysize, null);
	}

	/**
	 * 密钥对生成器
	 * 
	 * @param algorithm
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static KeyPair genKeyPair(final String algorithm)
			throws NoSuchAlgorithmException {
		// 1024 bits is the size for every algorithm reaching this overload, including the RSA and
		// DH defaults below.
		return genKeyPair(algorithm, 1024);
	}

	/**
	 * 密钥对生成器
	 * 
	 * @return
	 */
	public static KeyPair genKeyPair() {
		try {
			return genKeyPair(RSA);
		} catch (NoSuchAlgorithmException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Generate default algorthm(RSA) KeyPair Faild!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 产生通信密钥对
	 * 
	 * @return
	 */
	public static KeyPair genCommunicationKeyPair() {
		try {
			return genKeyPair(DiffieHellman);
		} catch (NoSuchAlgorithmException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Generate Communication KeyPair Faild!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取公钥
	 * 
	 * @param publicKeyBytes
	 * @return
	 */
	public static PublicKey getCommunicationPublicKey(byte[] publicKeyBytes)
			throws NoSuchProviderException, InvalidKeySpecException {
		// Expects the X.509 SubjectPublicKeyInfo form, as produced by getEncoded() on the peer's
		// DH public key.
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory keyFactory;
		try {
			if (provider != null) {
				keyFactory = KeyFactory.getInstance(DiffieHellman, provider);
			} else {
				keyFactory = KeyFactory.getInstance(DiffieHellman);
			}
			return keyFactory.generatePublic(x509KeySpec);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Null only when DH is unavailable; a malformed encoding throws InvalidKeySpecException
		// instead.
		return null;
	}

	/**
	 * 生成通信密钥
	 * 
	 * @param algorithm
	 *            生成密钥对应的算法
	 * @param publicKey
	 *            公钥
	 * @param privateKey
	 *            自己的私钥
	 * @return 生成的通信密钥
	 * @throws InvalidKeyException
	 * @throws IllegalStateException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	public static SecretKey genCommunicationKey(String algorithm,
			PublicKey publicKey, PrivateKey privateKey)
			throws InvalidKeyException, IllegalStateException,
			NoSuchAlgorithmException, NoSuchProviderException {
		KeyAgreement ka = null;
		if (provider != null) {
			ka = KeyAgreement.getInstance(publicKey.getAlgorithm(), provider);
		} else {
			ka = KeyAgreement.getInstance(publicKey.getAlgorithm());
		}
		ka.init(privateKey);
		// One phase with lastPhase true makes this a two-party agreement. Each side passes the
		// peer's public key and its own private key.
		ka.doPhase(publicKey, true);
		// Both parties must request the same algorithm name to derive matching keys.
		return ka.generateSecret(algorithm);
	}

	/**
	 * 生成通信密钥
	 * 
	 * @param publicKey
	 *            公钥
	 * @param privateKey
	 *            自己的私钥
	 * @return 生成的通信密钥
	 * @throws InvalidKeyException
	 * @throws IllegalStateException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	public static SecretKey genCommunicationKey(PublicKey publicKey,
			PrivateKey privateKey) throws InvalidKeyException,
			IllegalStateException, NoSuchAlgorithmException,
			NoSuchProviderException {
		KeyAgreement ka;
		if (provider != null) {
			ka = KeyAgreement.getInstance(publicKey.getAlgorithm(), provider);
		} else {
			ka = KeyAgreement.getInstance(publicKey.getAlgorithm());
		}
		ka.init(privateKey);
		ka.doPhase(publicKey, true);
		// Fixed to DES, so two sides that both use this overload derive equal keys.
		return ka.generateSecret(DES);
	}

	/**
	 * 根据密钥生成消息认证码
	 * 
	 * @param sKey
	 *            密钥
	 * @param input
	 *            原始数据
	 * @return 经MAC算法运算所生成的摘要
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	public static byte[] mac(SecretKey sKey, byte[] input)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException {
		Mac mac;
		if (provider != null) {
			// The key's algorithm names the MAC, so a key from genKey(MD5) yields an HmacMD5 tag.
			mac = Mac.getInstance(sKey.getAlgorithm(), provider);
		} else {
			mac = Mac.getInstance(sKey.getAlgorithm());
		}
		mac.init(sKey);
		return mac.doFinal(input);
	}

	/**
	 * 使用密钥加密数据
	 * 
	 * @param key
	 *            加密密钥
	 * @param input
	 *            原始数据
	 * @return 加密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	public static byte[] encryptWithKey(Key key, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException {
		return doFinal("encrypt", key, input);
	}

	/**
	 * 使用密钥解密数据
	 * 
	 * @param key
	 *            解密密钥
	 * @param input
	 *            加密后的数据
	 * @return 解密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	public static byte[] decryptWithKey(Key key, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException {
		return doFinal("decrypt", key, input);
	}

	/**
	 * 使用证书加密数据
	 * 
	 * @param cert
	 *            证书
	 * @param input
	 *            原始数据
	 * @return 加密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	public static byte[] encryptWithCert(Certificate cert, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException {
		return doFinal("encrypt", cert, input);
	}

	/**
	 * 使用证书解密数据
	 * 
	 * @param cert
	 *            证书
	 * @param input
	 *            加密后的数据
	 * @return 解密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	public static byte[] decryptWithCert(Certificate cert, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException {
		return doFinal("decrypt", cert, input);
	}

	/**
	 * 使用口令串加密数据
	 * 
	 * @param password
	 *            口令串
	 * @param input
	 *            原始数据
	 * @return 加密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchProviderException
	 */
	public static byte[] encryptWithPassword(byte[] password, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			NoSuchProviderException {
		SecretKey sKey = pbeKey(password);
		// PBE_PARAMETERS goes to the cipher as well as to pbeKey. Encryption and decryption must
		// use the same salt and iteration count, so changing either makes earlier output
		// unreadable.
		return doFinal("encrypt", sKey, PBE_PARAMETERS, input);
	}

	/**
	 * 使用口令串解密数据
	 * 
	 * @param password
	 *            口令串
	 * @param input
	 *            加密后的数据
	 * @return 解密后的数据
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchProviderException
	 */
	public static byte[] decryptWithPassword(byte[] password, byte[] input)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			NoSuchProviderException {
		SecretKey sKey = pbeKey(password);
		return doFinal("decrypt", sKey, PBE_PARAMETERS, input);
	}

	/** 口令加解密共用的盐和迭代次数 */
	private static final PBEParameterSpec PBE_PARAMETERS = new PBEParameterSpec(
			"obrenor!".getBytes(StandardCharsets.ISO_8859_1), 1000);

	/**
	 * 由口令串生成PBEWithMD5AndDES密钥
	 */
	private static SecretKey pbeKey(byte[] password) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException {
		// ISO-8859-1 maps each byte 0..255 to exactly one char, so any byte array converts without
		// loss, e.g. {0x41, 0xE9} becomes "Aé".
		PBEKeySpec spec = new PBEKeySpec(new String(password,
				StandardCharsets.ISO_8859_1).toCharArray(), PBE_PARAMETERS.getSalt(),
				PBE_PARAMETERS.getIterationCount());
		try {
			if (provider != null) {
				return SecretKeyFactory.getInstance("PBEWithMD5AndDES", provider).generateSecret(spec);
			}
			return SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(spec);
		} catch (InvalidKeySpecException e) {
			// Wrapped so callers only see exceptions that are already declared.
			throw new InvalidKeyException(e);
		}
	}

	/**
	 * 加解密方法
	 * 
	 * @param opmode
	 *            运算类型(加密或解密运算)
	 * @param keyOrCertificate
	 *            运算密钥或证书
	 * @param sRandomOrAPSpecOrAPs
	 *            随机数或参数规范或参数
	 * @param input
	 *            原始数据(加密运算为明文；解密运算为密文)
	 * @return 运算结果(加密明文生成密文；解密密文生成明文)
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchProviderException
	 */
	public static byte[] doFinal(String opmode, Object keyOrCertificate,
			Object sRandomOrAPSpecOrAPs, byte[] input)
			throws IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			NoSuchProviderException {
		Cipher iCipher = initCipher(opmode, keyOrCertificate, sRandomOrAPSpecOrAPs);
		if (iCipher != null) {
			// initCipher returns null for a MAC key or a certificate without a public key.
			return iCipher.doFinal(input);
		}
		log.error("Initialize Cipher Faild!");
		return null;
	}

	/**
	 * 加解密方法
	 * 
	 * @param opmode
	 *            运算类型(加密或解密运算)
	 * @param keyOrCertificate
	 *            运算密钥或证书
	 * @param input
	 *            原始数据(加密运算为明文；解密运算为密文)
	 * @return 运算结果(加密明文生成密文；解密密文生成明文)
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	public static byte[] doFinal(String opmode, Object keyOrCertificate,
			byte[] input) throws InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			NoSuchProviderException {
		try {
			// Called with no parameter spec; if the exception occurs anyway, the result is null.
			return doFinal(opmode, keyOrCertificate, null, input);
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加解密方法
	 * 
	 * @param opmode
	 *            运算类型(加密或解密运算)
	 * @param keyOrCertificate
	 *            运算密钥或证书
	 * @param length
	 *            读取缓冲区长度
	 * @param is
	 *            输入流(加密运算为明文；解密运算为密文)
	 * @param os
	 *            输出流(加密运算为密文；解密运算为明文)
	 * @return 运算结果(加密明文生成密文；解密密文生成明文)
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IOException
	 * @throws NoSuchProviderException
	 */
	public static byte[] doFinal(String opmode, Object keyOrCertificate,
			InputStream is, int length, OutputStream os)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, IOException, NoSuchProviderException {
		byte[] bytes = null;
		Cipher iCipher = initCipher(opmode, keyOrCertificate);
		CipherOutputStream cos = null;
		if (iCipher != null) {
			cos = new CipherOutputStream(os, iCipher);
			// A length below 1 means no limit, so the loop reads until the end of the stream.
			length = length < 1 ? Integer.MAX_VALUE : length;
			int b;
			ByteArrayOutputStream tmp = new ByteArrayOutputStream();
			// The bound is inclusive so one extra read can tell "exactly length bytes" from "more
			// than length". With length 4, a 4-byte stream hits -1 at i = 4 and returns those 4
			// bytes. A 5-byte stream reads its fifth byte at i = 4, drops it and leaves bytes
			// null.
			for (int i = 0; i <= length; i++) {
				if ((b = is.read()) == -1) {
					// The returned array is a copy of the bytes read from is, not the cipher
					// output; the cipher output only goes to os.
					bytes = tmp.toByteArray();
					break;
				}
				if (i == length) {
					break;
				}
				tmp.write(b);
				cos.write(b);
			}
			// Closing finishes the cipher, so the last block and any padding reach os here, and os
			// is closed as well. This also happens when the input was over the limit, so os then
			// holds the processed first length bytes.
			cos.close();
			// bytes stays null only when the stream held more than length bytes, and the caller
			// gets null.
			if (bytes == null) {
				NumberFormat nf = NumberFormat.getInstance();
				String msg = "Out of ".concat(nf.format(length)
						+ " bytes.");
				log.error(msg);
			}
			return bytes;
		}
		log.error("Initialize Cipher Faild!");
		return null;
	}

	/**
	 * 初始化密码学计算方法
	 * 
	 * @param opmode
	 *            运算类型(加密或解密运算)
	 * @param keyOrCertificate
	 *            运算密钥或证书
	 * @param sRandomOrAPSpecOrAPs
	 *            随机数或参数规范或参数
	 * @return 密码学计算方法
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchProviderException
	 */
	private static Cipher initCipher(String opmode, Object keyOrCertificate,
			Object sRandomOrAPSpecOrAPs) throws IllegalBlockSizeException,
			BadPaddingException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			NoSuchProviderException {

		// The mode name is matched case-insensitively against opmodes. Any other name, or null,
		// throws NullPointerException instead of returning null.
		int operationMode = ((Integer) opmodes.get(opmode.toLowerCase()))
				.intValue();
		Key key = null;
		Certificate cert = null;
		String algorithm = null;

		// An object that is neither a Key nor a Certificate leaves algorithm null when the cipher
		// is requested.
		if (keyOrCertificate instanceof Key) {
			key = (Key) keyOrCertificate;
			algorithm = key.getAlgorithm();
			// Keys for these two MAC algorithms give null here, which the doFinal overloads log
			// and return as null; mac() is the method for such keys.
			if (algorithm.endsWith(MD5) || algorithm.equals(SHA1)) {
				log.error("HmacMD5 and HmacSHA1 Key used for MAC only!");
				return null;
			}
		}
		if (keyOrCertificate instanceof Certificate) {
			cert = (Certificate) keyOrCertificate;
			PublicKey publicKey = cert.getPublicKey();
			if (publicKey == null) {
				log.error("Can't find PublicKey form Certificate.");
				return null;
			}
			algorithm = publicKey.getAlgorithm();
		}

		AlgorithmParameterSpec algorithmParameterSpec = null;
		// Only an AlgorithmParameterSpec is taken from this argument; a SecureRandom or any other
		// object is ignored.
		if (sRandomOrAPSpecOrAPs instanceof AlgorithmParameterSpec) {
			algorithmParameterSpec = (AlgorithmParameterSpec) sRandomOrAPSpecOrAPs;
		}
		Cipher iCipher;
		// The transformation is the bare key or public-key algorithm name, so mode and padding are
		// the chosen provider's defaults. Decrypt under the same provider setting that was used to
		// encrypt.
		if (provider != null) {
			iCipher = Cipher.getInstance(algorithm, provider);
		} else {
			iCipher = Cipher.getInstance(algorithm);
		}
		if (key != null) {
			if (algorithmParameterSpec != null) {
				iCipher.init(operationMode, key, algorithmParameterSpec);
			} else {
				iCipher.init(operationMode, key);
			}
		}
		if (cert != null) {
			// A certificate initializes the cipher with its public key in both modes, so
			// decryptWithCert decrypts with the public key.
			iCipher.init(operationMode, cert);
		}

		return iCipher;
	}

	/**
	 * 初始化密码学计算方法
	 * 
	 * @param opmode
	 *            运算类型(加密或解密运算)
	 * @param keyOrCertificate
	 *            运算密钥或证书
	 * @return 密码学计算方法
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 */
	private static Cipher initCipher(String opmode, Object keyOrCertificate)
			throws InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, NoSuchProviderException {
		try {
			return initCipher(opmode, keyOrCertificate, null);
		} catch (InvalidAlgorithmParameterException e) {
			log.debug(e.getLocalizedMessage());
			log.error("Unknown error!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用自定义的Random
	 * 
	 * @param obj
	 * @return
	 */
	private static SecureRandom useSecureRandom(Object obj) {
		if (obj == null) {
			return null;
		}
		SecureRandom sRandom = null;
		// Boolean true asks for a fresh SecureRandom; false yields null, the same as passing null.
		if (obj instanceof Boolean && (Boolean) obj) {
			sRandom = new SecureRandom();
		}
		if (obj instanceof SecureRandom) {
			sRandom = (SecureRandom) obj;
		}
		return sRandom;
	}

	/**
	 * 保存秘钥到文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @param password
	 *            文件保护密码
	 * @param alias
	 *            下次要获取秘钥的别名
	 * @param secretKey
	 *            秘钥
	 * @return
	 */
	public static KeyStore saveSecretKey2File(String filePath, char[] password,
			String alias, SecretKey secretKey) {
		File keyStoreFile = new File(filePath);
		try {
			KeyStore ks = KeyStore.getInstance("JCEKS");
			// An existing store is opened with the same password, so a wrong password fails before
			// anything is written.
			if (keyStoreFile.exists()) {
				try (FileInputStream in = new FileInputStream(keyStoreFile)) {
					ks.load(in, password);
				}
			} else {
				ks.load(null, password);
			}
			KeyStore.SecretKeyEntry skEntry = new KeyStore.SecretKeyEntry(
					secretKey);
			// One password protects both the store and this entry; an entry already under alias is
			// replaced.
			ks.setEntry(alias, skEntry, new KeyStore.PasswordProtection(
					password));
			// The whole store is written back, including entries loaded from the file.
			try (FileOutputStream out = new FileOutputStream(keyStoreFile)) {
				ks.store(out, password);
			}
			return ks;
		} catch (Exception e) {
			log.debug(e.getLocalizedMessage());
			log.error("Some error in saving secretkey!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从文件中获取秘钥
	 * 
	 * @param filePath
	 *            文件路径
	 * @param password
	 *            文件保护密码
	 * @param alias
	 *            秘钥别名
	 * @return
	 */
	public static SecretKey getSecretKeyFromFile(String filePath,
			char[] password, String alias) {
		File keyStoreFile = new File(filePath);
		if (!keyStoreFile.exists()) {
			log.error("File not exists!");
			return null;
		}
		try {
			KeyStore ks = KeyStore.getInstance("JCEKS");
			try (FileInputStream in = new FileInputStream(keyStoreFile)) {
				ks.load(in, password);
			}
			// Null for an unknown alias; an entry that is not a secret key fails the cast and also
			// ends as null through the catch.
			return (SecretKey) ks.getKey(alias, password);
		} catch (Exception e) {
			log.debug(e.getLocalizedMessage());
			log.error("Some error in loading secretkey!");
			e.printStackTrace();
		}
		return null;
	}
}
