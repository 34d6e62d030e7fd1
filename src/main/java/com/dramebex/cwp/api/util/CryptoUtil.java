package com.dramebex.cwp.api.util;

import com.zenrevan.wallet.core.wks.model.WKSInitialDataSet;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto helpers of the wallet API. The secret, the WKS initial data set and the encrypted email
 * all rest on keys that the wallet service provisions into the wallet key store. No wallet service
 * is reachable, so none is provisioned and these return null, which the callers treat as not
 * available.
 */
public final class CryptoUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static byte[] getSecret() {
		return null;
	}

	public static WKSInitialDataSet getInitialDataSet() {
		return null;
	}

	public static String encryptEmail(String email) {
		return null;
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
