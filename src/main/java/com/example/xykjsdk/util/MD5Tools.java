/*
 * Computes MD5 digests of UTF-8 strings as lowercase hex, either the full 32 characters or a
 * 16-character middle slice.
 */
package com.example.xykjsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密（小写十六进制）
 */
public class MD5Tools {

	/**
	 * 32位MD5
	 */
	public static String MD5(String str) {
		try {
			// str must be non-null in both methods, since getBytes is called on it.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0..255 and printing two hex digits per byte turns the 16 digest bytes
				// into 32 characters; byte -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 16位MD5（32位的第9到24位）
	 */
	public static String MD516(String str) {
		return MD5(str).substring(8, 24);
	}
}
