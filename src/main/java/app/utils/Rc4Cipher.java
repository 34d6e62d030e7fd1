/*
 * Implements the RC4 stream cipher. Because XORing with the same keystream undoes itself,
 * transform both encrypts and decrypts, and the public methods route through it with EMPTY_KEY.
 */
package app.utils;

public class Rc4Cipher {
	
	static final byte[] EMPTY_KEY = "".getBytes();

	public static byte[] encrypt(byte[] original) {
		return transform(original, EMPTY_KEY);
	}

	static byte[] transform(byte[] original, byte[] key) {
		int j = 0;
		int[] s = new int[256];
		int t = 0;
		int[] k = new int[256];
		int keySize = key.length;
		
		byte[] cipher;

		if ((keySize < 1) || (keySize > 256)) {
			throw new IllegalArgumentException("key must be between 1 and 256 bytes");
		}
		
		for (int i = 0; i < 256; i++) {
			s[i] = i;
			k[i] = key[(i % keySize)];
		}
		
		for (int i = 0; i < 256; i++) {
			// Adding before masking keeps j in 0..255 even for negative key bytes, e.g. 250 + 10 -
			// 1 = 259 gives 3.
			j = j + s[i] + k[i] & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		
		cipher = new byte[original.length];
		int i = 0;
		j = 0;
		
		for (int a = 0; a < original.length; a++) {
			// i advances before it is used, so the first byte uses s[1].
			i = i + 1 & 0xFF;
			j = j + s[i] & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;

			byte b = original[a];
			t = s[i] + s[j] & 0xFF;
			b = (byte) (b ^ s[t]);

			cipher[a] = b;
		}

		return cipher;
	}

	public static byte[] decrypt(byte[] cipher) {
		return decryptWithKey(cipher, EMPTY_KEY);
	}

	static byte[] decryptWithKey(byte[] cipher, byte[] key) {
		return transform(cipher, key);
	}
}
