/*
 * Converts between byte arrays and hexadecimal strings, writing uppercase digits and reading them
 * two characters per byte.
 */
package com.zenrevan.wallet.core.wks.util;

public final class HexString {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String bytesToHexString(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The & 0x0F removes the sign extension of negative bytes. For example, 0xA5 shifts to
			// -6, masks to 10 and becomes 'A', and the low nibble 5 gives "A5".
			out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
			out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
		}
		return new String(out);
	}

	public static byte[] hexStringToBytes(String hex) {
		// A string of odd length drops its last character. A character that is not a hex digit
		// makes parseInt throw NumberFormatException.
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// parseInt accepts both upper and lower case. The cast wraps values above 127, so "FF"
			// gives 255, which is stored as the byte -1.
			out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
