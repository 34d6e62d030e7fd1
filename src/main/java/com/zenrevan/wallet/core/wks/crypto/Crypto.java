/*
 * Wraps javax.crypto for the wallet key store. encrypt and decrypt differ only in the cipher mode
 * they pass to run. run builds the key spec from the key's encoded bytes, widening a 16-byte
 * DESede key to 24 bytes first, and then uses the given transformation with an all-zero IV of one
 * block. generateRandomKey8 supplies 8 random bytes from the SHA1PRNG provider.
 */
package com.zenrevan.wallet.core.wks.crypto;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

	public static byte[] generateRandomKey8() throws NoSuchAlgorithmException {
		byte[] data = new byte[8];
		// Throws NoSuchAlgorithmException when the platform has no SHA1PRNG provider.
		SecureRandom.getInstance("SHA1PRNG").nextBytes(data);
		return data;
	}

	public static byte[] encrypt(SecretKey key, String algorithm, byte[] data, String transformation)
			throws GeneralSecurityException {
		return run(Cipher.ENCRYPT_MODE, key, algorithm, data, transformation);
	}

	public static byte[] decrypt(SecretKey key, String algorithm, byte[] data, String transformation)
			throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, key, algorithm, data, transformation);
	}

	/**
	 * CBC with a zero IV. The key store holds 16-byte two-key triple DES keys, which DESede
	 * takes as K1 K2 K1.
	 */
	private static byte[] run(int mode, SecretKey key, String algorithm, byte[] data, String transformation)
			throws GeneralSecurityException {
		byte[] k = key.getEncoded();
		// Only DESede keys of exactly 16 bytes are widened. Keys of any other length, and other
		// algorithms, pass through unchanged.
		if (algorithm.equals("DESede") && k.length == 16) {
			// For a 16-byte key, copyOf gives 24 bytes with the last 8 set to zero. The arraycopy
			// then writes bytes 0–7 into positions 16–23, so the key becomes K1 K2 K1.
			k = Arrays.copyOf(k, 24);
			System.arraycopy(k, 0, k, 16, 8);
		}
		Cipher c = Cipher.getInstance(transformation);
		// The IV length comes from the cipher's block size, which is 8 bytes for DESede, so it
		// always matches the transformation in use.
		c.init(mode, new SecretKeySpec(k, algorithm), new IvParameterSpec(new byte[c.getBlockSize()]));
		return c.doFinal(data);
	}
}
