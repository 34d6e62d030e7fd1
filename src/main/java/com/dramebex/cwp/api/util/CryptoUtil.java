package com.dramebex.cwp.api.util;

import com.zenrevan.wallet.core.wks.crypto.Crypto;
import com.zenrevan.wallet.core.wks.model.WKSInitialDataSet;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto helpers of the wallet API. The secret rests on a key that the wallet service provisions
 * into the wallet key store; no wallet service is reachable, so none is provisioned and getSecret
 * returns null, which the callers treat as not available. The initial data set and the encrypted
 * email need no provisioned key: the server derives the initial session key from the random sent
 * with them.
 */
public final class CryptoUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	/** The random of the latest initial data set, which encryptEmail's session key is made from. */
	private static byte[] initialRandom;

	public static byte[] getSecret() {
		return null;
	}

	/**
	 * A new initial data set: eight random bytes and an initial key version from 0 to 255.
	 */
	public static WKSInitialDataSet getInitialDataSet() {
		try {
			initialRandom = Crypto.generateRandomKey8();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		return new WKSInitialDataSet(initialRandom, new SecureRandom().nextInt(256));
	}

	/**
	 * The email under the initial session key, Base64: the random of the latest initial data set
	 * twice, the second half inverted, as a two-key triple DES key. Null before any initial data set.
	 */
	public static String encryptEmail(String email) {
		if (initialRandom == null) {
			return null;
		}
		byte[] key = new byte[16];
		System.arraycopy(initialRandom, 0, key, 0, 8);
		System.arraycopy(initialRandom, 0, key, 8, 8);
		for (int i = 8; i < 16; i++) {
			key[i] = (byte) ~key[i];
		}
		try {
			return ScrollCallbacks.encodeBase64(Crypto.encrypt(new SecretKeySpec(key, "DESede"), "DESede",
					email.getBytes(StandardCharsets.UTF_8), "DESede/CBC/PKCS5Padding"));
		} catch (GeneralSecurityException e) {
			return null;
		}
	}

	/**
	 * AES with the secret as key; the random IV goes before the cipher text.
	 */
	public static byte[] encrypt(byte[] secret, byte[] data) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(data);
		byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return out;
	}

	public static byte[] decrypt(byte[] secret, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"),
				new IvParameterSpec(data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}
}
