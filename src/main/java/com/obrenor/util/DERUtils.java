/*
 * Static byte-to-text helper; its one method walks the array once, emitting two characters per
 * byte from a 16-entry table.
 */
package com.obrenor.util;

public class DERUtils {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * 字节数组转大写十六进制字符串
	 */
	public static String BytesToHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0x0f undoes sign extension: byte 0xA5 is -91, -91 >> 4 is -6, and -6 &
			// 0x0f is 10, giving "A5"; an empty array yields "", a null array throws.
			sb.append(HEX[(bytes[i] >> 4) & 0x0f]).append(HEX[bytes[i] & 0x0f]);
		}
		return sb.toString();
	}
}
