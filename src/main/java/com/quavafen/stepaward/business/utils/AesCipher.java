/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns Base64 text, and decrypts
 * such text back. Callers get the shared instance from getInstance and either pass a key and IV or
 * use the class defaults. Text from encrypt can be read back by decrypt only with the same key, IV
 * and text encoding.
 */
package com.quavafen.stepaward.business.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	/**
	 * Key and IV bytes come from getBytes, so the key must give 16, 24 or 32 bytes and the IV 16
	 * bytes, or Cipher.init throws.
	 */
	private static String KEY = "YOUR_AES_KEY_16B"; // 默认密钥
	private static String IV = "YOUR_AES_IV_16BY"; // 默认初始化向量

	private static AesCipher aesCipher;

	private AesCipher() {

	}

	/**
	 * Creates the instance lazily on the first call; it holds no fields of its own, so each result
	 * depends only on the arguments and the static defaults.
	 */
	public static AesCipher getInstance() {
		if (aesCipher == null) {
			aesCipher = new AesCipher();
		}
		return aesCipher;
	}

	/**
	 * 加密
	 * 
	 * @param content
	 *            加密的字符串
	 * @param encodingFormat
	 *            编码格式 "utf-8"
	 * @param key
	 *            密钥
	 * @param iv
	 *            向量
	 */
	public String encrypt(String content, String encodingFormat, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // "算法/模式/补码方式"
		// Key bytes use the platform default charset here, while decrypt reads the key as ASCII;
		// the two sides agree only while the key is ASCII text.
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());// 使用CBC模式，需要一个向量iv，可增加加密算法的强度

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
		byte[] byte_encode = content.getBytes(encodingFormat);
		// Padding always extends the input to the next multiple of 16 bytes, e.g. 20 bytes of text
		// become 32 bytes of ciphertext before Base64.
		byte[] byte_AES = cipher.doFinal(byte_encode);
		String AES_encode = new Decoder.Base64Encoder().encode(byte_AES); // 此处使用BASE64做转码
		return AES_encode;
	}

	/**
	 * Same steps as the four-argument encrypt, but with the static KEY and IV.
	 */
	public String encrypt(String content, String encodingFormat) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // "算法/模式/补码方式"
		byte[] raw = KEY.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes());// 使用CBC模式，需要一个向量iv，可增加加密算法的强度

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
		byte[] byte_encode = content.getBytes(encodingFormat);
		byte[] byte_AES = cipher.doFinal(byte_encode);
		String AES_encode = new Decoder.Base64Encoder().encode(byte_AES); // 此处使用BASE64做转码
		return AES_encode;
	}

	/**
	 * 解密
	 * 
	 * @param content
	 *            待解密内容
	 * @param encodingFormat
	 *            编码格式
	 * @param key
	 *            密钥
	 * @param iv
	 *            向量
	 * @return 解密结果，失败时返回 null
	 */
	public String decrypt(String content, String encodingFormat, String key, String iv) throws Exception {

		// Any failure, such as a bad key length, malformed Base64 or a padding error from a
		// mismatched key, is caught and gives a null result, so callers see null rather than an
		// exception.
		try {
			byte[] raw = key.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
			Decoder.Base64Decoder decoder = new Decoder.Base64Decoder();
			byte[] byte_content = decoder.decodeBuffer(content);
			byte[] byte_decode = cipher.doFinal(byte_content);
			String AES_decode = new String(byte_decode, encodingFormat);
			return AES_decode;

		} catch (Exception e) {
			// 解密失败时返回 null
		}
		return null;
	}

}
