/*
 * Hashes the bytes with MD5 and writes each of the 16 digest bytes as two lowercase hex digits (32
 * characters), or gives an empty string if MD5 is unavailable.
 */
package com.tencent.game.infiniteracer2.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex MD5 digest of a byte array.
 */
public class MD5 {
	public static String md5sum(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}
}
