package com.dramebex.cwp.api.util;

import android.util.Base64;

/**
 * Base64 text form of the wallet's binary values (stored PIN, random of the initial data set).
 */
public final class ScrollCallbacks {

	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	public static String encodeRandom(byte[] random) {
		return encodeBase64(random);
	}
}
