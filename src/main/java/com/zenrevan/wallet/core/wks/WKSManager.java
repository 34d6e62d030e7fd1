/*
 * Keeps a device-local keystore of DESede keys and uses it for an 8-byte challenge and response
 * check. wks_init picks the keystore file and creates it if needed. The other public methods
 * reload the keystore from that file, change it and write it back, so wks_init must run before
 * them; wks_make_cryptogram also calls it itself. wks_generate_initial_key leaves only an initial
 * session key plus a random in preferences, and wks_insert_key decrypts a 16-byte payload under
 * that key into the wallet key. wks_make_cryptogram and wks_confirm_cryptogram then derive a
 * wallet session key and exchange host and card randoms, kept as hex strings in the WKS_PROFILE
 * shared preferences.
 */
package com.zenrevan.wallet.core.wks;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.zenrevan.wallet.core.wks.crypto.Crypto;
import com.zenrevan.wallet.core.wks.model.WKSInitialDataSet;
import com.zenrevan.wallet.core.wks.util.HexString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WKSManager {
	
	private static final String TAG = WKSManager.class.getSimpleName();

	/**
	 * Keystore aliases; the initial key exists only inside wks_generate_initial_key, and each
	 * later step deletes the alias it no longer needs.
	 */
	private static final String ALIAS_WKS_WALLET_KEY = "WKS_WALLET_KEY";
	private static final String ALIAS_WKS_INITIAL_KEY = "WKS_INITIAL_KEY";
	private static final String ALIAS_WKS_WALLET_SESSION_KEY = "WKS_WALLET_SESSION_KEY";
	private static final String ALIAS_WKS_INITIAL_SESSION_KEY = "WKS_INITIAL_SESSION_KEY";

	/**
	 * Preference file and keys for the randoms, each stored as a hex string; a null write clears
	 * the key, which checkPreferenceDataAvaiable then reports as absent.
	 */
	private static final String PREF_WKS_PROFILE = "WKS_PROFILE";
	private static final String PREF_WKS_KEY_INITIAL_RANDOM = "WKS_INITIAL_RANDOM";
	private static final String PREF_WKS_KEY_HOST_RANDOM = "WKS_HOST_RANDOM";
	private static final String PREF_WKS_KEY_CARD_RANDOM = "WKS_CARD_RANDOM";

	/**
	 * Created on the first getInstance call; the Context passed then is kept and later contexts
	 * are ignored.
	 */
	private static WKSManager instance = null;		
	private Context mContext;
	/**
	 * Set only by wks_init; the other keystore methods load from and write to this file.
	 */
	private File keystoreFile;
	/**
	 * Keystore password derived once from the device ID, so the same device reopens the same file.
	 */
	private char[] password;

	private WKSManager(Context ctx) {
		this.mContext = ctx;
		TelephonyManager tm = (TelephonyManager)this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
		this.password = this.create_keystore_password(tm.getDeviceId()).toCharArray();
	}

	public static WKSManager getInstance(Context ctx) {
		if (WKSManager.instance == null) {
			WKSManager.instance = new WKSManager(ctx);
		}
		return WKSManager.instance;
	}

	/**
	 * Uses files/keystore/wks.jce unless only the cache copy exists. For example, a missing files
	 * copy and a present cache copy select the cache directory, while both missing selects
	 * files/keystore. Returns false if the file cannot be created or an empty keystore cannot be
	 * written to it.
	 */
	public boolean wks_init() throws WKSException {

		File dir = null;
		if (new File(new File(this.mContext.getFilesDir().getAbsolutePath(), "keystore"), "wks.jce").exists()
				|| !(new File(this.mContext.getCacheDir(), "wks.jce").exists())) {
			dir = new File(this.mContext.getFilesDir().getAbsolutePath(), "keystore");
		} else {
			dir = this.mContext.getCacheDir();
		}

		if (!(dir.exists())) {
			dir.mkdirs();
		}

		this.keystoreFile = new File(dir, "wks.jce");

		if (!(this.keystoreFile.exists())) {
			KeyStore ks = null;

			try {
				this.keystoreFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			// A null file makes load_keystore initialise an empty keystore, which is then written
			// over the just-created empty file.
			ks = this.load_keystore(null, this.password);

			if (ks == null) {
				return false;
			}
			
			if (!(store_keystore(ks, this.keystoreFile,
					this.password))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Requires wks_init first. On any failed step it returns null, and the keystore file is not
	 * rewritten because it is stored only at the end.
	 */
	public WKSInitialDataSet wks_generate_initial_key(String caid)
			throws WKSException {
		WKSInitialDataSet initialDataSet = null;
		KeyStore ks = this.load_keystore(this.keystoreFile, this.password);

		if (ks == null) {
			return null;
		}

		// Random key version from 0 to 255, returned in the data set alongside the random.
		int initialKeyVersion = (new Random()).nextInt(256);

		byte[] initialKey = this.create_initial_key(caid, initialKeyVersion);
		if (initialKey == null) {
			return null;
		}

		if (!(this.insert_key_into_keystore(ks, ALIAS_WKS_INITIAL_KEY,
				initialKey, null))) {
			return null;
		}

		// Stores a fresh random under WKS_INITIAL_RANDOM; it is read back below to build the
		// session key and again for the returned data set.
		if (!(this.generateRandomAndSetPreference(PREF_WKS_KEY_INITIAL_RANDOM))) {
			return null;
		}

		byte[] data = this.create_session_initial_key(ks, ALIAS_WKS_INITIAL_KEY,
				this.getPreferenceKeyData(PREF_WKS_KEY_INITIAL_RANDOM));
		if (!(this.insert_key_into_keystore(ks, ALIAS_WKS_INITIAL_SESSION_KEY,
				data, null))) {
			return null;
		}
		
		// The initial key is deleted before the keystore is stored, so the file holds only the
		// initial session key.
		if (!(this.remove_key_from_keystore(ks, ALIAS_WKS_INITIAL_KEY))) {
			return null;
		}
		
		if (!(this.store_keystore(ks, this.keystoreFile, this.password))) {
			return null;
		}

		initialDataSet = new WKSInitialDataSet(this.getPreferenceKeyData(PREF_WKS_KEY_INITIAL_RANDOM), initialKeyVersion);
		return initialDataSet;
	}

	public boolean wks_remove() throws WKSException {
		this.keystoreFile.delete();
		return true;
	}

	/**
	 * Decrypts the 16-byte payload with the initial session key, and the plaintext becomes the
	 * wallet key. Any other length returns false before the keystore is touched.
	 */
	public boolean wks_insert_key(byte[] wkPayload) throws WKSException {
		if (wkPayload.length != 16) {
			return false;
		}
		KeyStore ks = this.load_keystore(this.keystoreFile, this.password);

		if (ks == null) {
			return false;
		}
		
		byte[] wk = this.decrypt_data(ks, ALIAS_WKS_INITIAL_SESSION_KEY,
				wkPayload);
		if (wk == null) {
			return false;
		}

		if (!(this.insert_key_into_keystore(ks, ALIAS_WKS_WALLET_KEY, wk, null))) {
			return false;
		}
		
		// Once the initial session key is gone, this step depends on a fresh
		// wks_generate_initial_key each time.
		if (!(this.remove_key_from_keystore(ks, ALIAS_WKS_INITIAL_SESSION_KEY))) {
			return false;
		}

		if (!(this.store_keystore(ks, this.keystoreFile, this.password))) {
			return false;
		}

		return true;
	}

	/**
	 * Takes the 8-byte host random (caid) and builds a new wallet session key. Returns 16 bytes:
	 * the new card random followed by bytes 8 to 15 of caid||CRN encrypted under that session key.
	 * Throws WKSException -101 when no wallet key exists; other failures return null.
	 */
	public byte[] wks_make_cryptogram(byte[] caid) throws WKSException {

		// Ensures keystoreFile is set even if the caller skipped wks_init; the result is ignored.
		this.wks_init();
		if (caid.length != 8) {
			return null;
		}

		KeyStore ks = this.load_keystore(this.keystoreFile, this.password);

		if (ks == null) {
			return null;
		}
		
		// Is WKS_WALLET_KEY available?
		if (!(this.check_key_available(ks, ALIAS_WKS_WALLET_KEY))) {
			throw new WKSException(-101);
		}
		
		// Clearing both randoms and the old session key first means that if a later step fails,
		// wks_confirm_cryptogram finds part of the state missing and throws instead of checking
		// against an earlier round.
		this.setPreferenceKeyData(PREF_WKS_KEY_HOST_RANDOM, null);
		this.setPreferenceKeyData(PREF_WKS_KEY_CARD_RANDOM, null);
		
		// Remove WKS_WALLET_SESSION_KEY
		if (!(this.remove_key_from_keystore(ks, ALIAS_WKS_WALLET_SESSION_KEY))) {
			return null;
		}
		
		// Set HRN
		this.setPreferenceKeyData(PREF_WKS_KEY_HOST_RANDOM, caid);
		
		// Generate CRN
		this.generateRandomAndSetPreference(PREF_WKS_KEY_CARD_RANDOM);
		final byte[] crn = this.getPreferenceKeyData(PREF_WKS_KEY_CARD_RANDOM);
		
		// Set WKS_WALLET_SESSION_KEY
		byte[] temp = new byte[16];
		byte[] data;
		temp[0] = 0x01;
		temp[1] = 0x01;
		System.arraycopy(crn, 0, temp, 2, 8);
		data = this.encrypt_data(ks, ALIAS_WKS_WALLET_KEY, temp);
		
		if (data == null) {
			return null;
		}
		if (!(this.insert_key_into_keystore(ks, ALIAS_WKS_WALLET_SESSION_KEY, data, null))) {
			return null;
		}
		
		// Set Cryptogram
		System.arraycopy(caid, 0, temp, 0, 8);
		System.arraycopy(crn, 0, temp, 8, 8);
		
		data = this.encrypt_data(ks, ALIAS_WKS_WALLET_SESSION_KEY, temp);
		if (data == null) {
			return null;
		}
		// Result layout: CRN in bytes 0-7 and the second ciphertext block in bytes 8-15; in CBC
		// that block depends on both halves of the input.
		System.arraycopy(crn, 0, temp, 0, 8);
		System.arraycopy(data, 8, temp, 8, 8);
		
		if (!(this.store_keystore(ks, this.keystoreFile, this.password))) {
			return null;
		}
			
		return temp;
	}

	/**
	 * Checks an 8-byte response against bytes 8 to 15 of CRN||HRN encrypted under the wallet
	 * session key; the order is reversed from wks_make_cryptogram. Missing state throws -101
	 * (wallet key), -102 (host random), -103 (card random) or -104 (session key).
	 */
	public boolean wks_confirm_cryptogram(byte[] cryptogram)
			throws WKSException {
		KeyStore ks = this.load_keystore(this.keystoreFile, this.password);
		boolean flag = false;
		if (ks == null) {
			return false;
		}
		
		// Is WKS_WALLET_KEY available?
		if (!(this.check_key_available(ks, ALIAS_WKS_WALLET_KEY))) {
			throw new WKSException(-101);
		}
		
		// Is HRN available?
		if (!(this.checkPreferenceDataAvaiable(PREF_WKS_KEY_HOST_RANDOM))) {
			throw new WKSException(-102);
		}
		
		// Is CRN available?
		if (!(this.checkPreferenceDataAvaiable(PREF_WKS_KEY_CARD_RANDOM))) {
			throw new WKSException(-103);
		}
		
		// Is WKS_WALLET_SESSION_KEY available?
		if (!(this.check_key_available(ks, ALIAS_WKS_WALLET_SESSION_KEY))) {
			throw new WKSException(-104);
		}
		
		
		final byte[] temp = new byte[16];
		byte[] crn = this.getPreferenceKeyData(PREF_WKS_KEY_CARD_RANDOM);
		byte[] hrn = this.getPreferenceKeyData(PREF_WKS_KEY_HOST_RANDOM);
		System.arraycopy(crn, 0, temp, 0, 8);
		System.arraycopy(hrn, 0, temp, 8, 8);
		
		// Nothing here changes the keystore, so it is not written back.
		byte[] data = this.encrypt_data(ks, ALIAS_WKS_WALLET_SESSION_KEY, temp);
		if (data != null) {
			// Both randoms are cleared once encryption succeeds, whether or not the response
			// matches, so each cryptogram can be confirmed only once; a repeat throws -102.
			this.setPreferenceKeyData(PREF_WKS_KEY_HOST_RANDOM, null);
			this.setPreferenceKeyData(PREF_WKS_KEY_CARD_RANDOM, null);
			
			final byte[] hmac = new byte[8];
			System.arraycopy(data, 8, hmac, 0, 8);

			// Arrays.equals also requires equal lengths, so a cryptogram that is not exactly 8
			// bytes never matches.
			if (Arrays.equals(cryptogram, hmac)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Writes data as a hex string in WKS_PROFILE, or clears the entry when data is null. The
	 * result of commit is ignored, so this always returns true.
	 */
	private boolean setPreferenceKeyData(String pref, byte[] data)
			throws WKSException {
		SharedPreferences prefs = this.mContext.getSharedPreferences(PREF_WKS_PROFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		if (data == null) {
			ed.putString(pref, null);
			
		} else {
			String hexStr = HexString.bytesToHexString(data);
			ed.putString(pref, hexStr);		
		}
		ed.commit();

		return true;
	}
	
	/**
	 * Inverse of setPreferenceKeyData: returns the decoded bytes, or null when the entry was never
	 * set or has been cleared.
	 */
	private byte[] getPreferenceKeyData(String pref) throws WKSException {
		SharedPreferences prefs = this.mContext.getSharedPreferences(PREF_WKS_PROFILE,
				Context.MODE_PRIVATE);
		String strValue = prefs.getString(pref, null);
		if (strValue != null) {
			return HexString.hexStringToBytes(strValue);
		} else {
			return null;
		}
	}
	
	private boolean checkPreferenceDataAvaiable(String pref) throws WKSException {
		SharedPreferences prefs = this.mContext.getSharedPreferences(PREF_WKS_PROFILE,
				Context.MODE_PRIVATE);
		String strValue = prefs.getString(pref, null);
		
		return (strValue != null) ? true : false;
	}
	
	/**
	 * Stores a new random from Crypto.generateRandomKey8 as hex under pref; returns false only if
	 * the random cannot be generated.
	 */
	private boolean generateRandomAndSetPreference(String pref) throws WKSException {
		byte[] data;
		try {
			data = Crypto.generateRandomKey8();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		}

		SharedPreferences prefs = this.mContext.getSharedPreferences(PREF_WKS_PROFILE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		String hexStr = HexString.bytesToHexString(data);
		
		ed.putString(pref, hexStr);
		ed.commit();

		return true;
	}

	/**
	 * Opens a keystore of the platform default type. A null file yields a new empty keystore. A
	 * wrong password, corrupt file or missing algorithm is printed and returns null, and any
	 * opened stream is closed in the finally block.
	 */
	private KeyStore load_keystore(File keystoreFile, char[] password) {
		FileInputStream fos = null;
		try {

			if (keystoreFile == null) {
				fos = null;
			} else {
				fos = new FileInputStream(keystoreFile);
			}
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(fos, password);
			return ks;

		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Wraps raw key bytes as a DESede secret key and stores them under alias, replacing any
	 * existing entry. Callers pass a null entry password, and only the in-memory keystore changes
	 * until store_keystore runs.
	 */
	private boolean insert_key_into_keystore(KeyStore ks, String alias,
			byte[] key, char[] password) {
		SecretKey sk = new SecretKeySpec(key, "DESede");
		boolean flag = true;
		try {
			ks.setKeyEntry(alias, sk, password, null);
		} catch (KeyStoreException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	private boolean remove_key_from_keystore(KeyStore ks, String alias) {
		boolean flag = true;
		try {
			ks.deleteEntry(alias);
		} catch (KeyStoreException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns false both when the alias is absent and when the keystore cannot be queried.
	 */
	private boolean check_key_available(KeyStore ks, String alias) {

		boolean flag = true;
		try {
			flag = ks.containsAlias(alias);

		} catch (KeyStoreException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Overwrites keystoreFile with the keystore under password; returns true only after the stream
	 * closes without error.
	 */
	private boolean store_keystore(KeyStore ks, File keystoreFile,
			char[] password) {
		boolean flag = false;
		try {

			FileOutputStream fos = new FileOutputStream(keystoreFile);
			ks.store(fos, password);
			fos.close();
			flag = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Derives the 16-byte initial key by taking SHA-256 over caid wrapped in fixed text and
	 * folding the first 16 bytes. That block is then encrypted with AES/CBC and a zero IV, under a
	 * key whose 16 bytes all equal version. Returns null if a primitive is unavailable.
	 */
	private byte[] create_initial_key(String caid, int version) {
		byte[] temp = null;

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			return temp;
		}
		// getBytes uses the platform default charset, so the digest of a non-ASCII caid depends on
		// that charset.
		md.update(("ACMEPAYMCSA" + caid + "MCSAACMEPAY").getBytes());
		byte[] data = new byte[16];
		System.arraycopy(md.digest(), 0, data, 0, 16);

		// Fold: the second half becomes the XOR of both halves; e.g. data[0]=0x12 and data[8]=0x34
		// give data[8]=0x26, while the first half stays as it was.
		for (int i = 0; i < 8; i++) {
			data[i + 8] = (byte) (data[i] ^ data[i + 8]);
		}

		byte[] key = new byte[16];
		// The version is cast to a byte; e.g. 200 gives 0xC8 in all 16 positions, a 16-byte
		// AES-128 key.
		for (int i = 0; i < 16; i++) {
			key[i] = (byte) version;
		}
		
		Cipher c = null;
		try {
			c = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			return null;
		}
		
		// Zero IV from the new array; with a single 16-byte block and NoPadding, the output is
		// exactly 16 bytes.
		byte[] iv = new byte[c.getBlockSize()];
		IvParameterSpec iv_spec = new IvParameterSpec(iv);
		
		SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
		
		try {
			c.init(Cipher.ENCRYPT_MODE, keySpec, iv_spec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return null;
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			temp = c.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			temp = null;
		} catch (BadPaddingException e) {
			e.printStackTrace();
			temp = null;
		}
		
		return temp;
	}

	/**
	 * Encrypts with DESede/CBC/NoPadding under the key at alias, read with a null password. The
	 * input length must be a multiple of 8, and every caller here passes 16 bytes. Any failure
	 * returns null.
	 */
	private byte[] encrypt_data(KeyStore ks, String alias, byte[] input) {
		SecretKey key = null;
		byte[] temp = null;
		try {			
			key = (SecretKey) ks.getKey(alias, null);
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
			return temp;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return temp;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return temp;
		}
		try {
			temp = Crypto.encrypt(key, "DESede", input,
					"DESede/CBC/NoPadding");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Mirror of encrypt_data, used by wks_insert_key; returns null on failure.
	 */
	private byte[] decrypt_data(KeyStore ks, String alias, byte[] encrypted) {
		SecretKey key = null;
		byte[] temp = null;
		try {
			key = (SecretKey) ks.getKey(alias, null);
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
			return temp;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return temp;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return temp;
		}
		try {
			temp = Crypto.decrypt(key, "DESede", encrypted,
					"DESede/CBC/NoPadding");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}



	/**
	 * Builds random||~random and encrypts it under alias; e.g. random 01 02 03 04 05 06 07 08
	 * gives 01..08 FE FD FC FB FA F9 F8 F7. data must hold at least 8 bytes, or arraycopy throws.
	 */
	private byte[] create_session_initial_key(KeyStore ks, String alias,
			byte[] data) {
		byte[] key = new byte[16];
		System.arraycopy(data, 0, key, 0, 8);
		System.arraycopy(data, 0, key, 8, 8);

		for (int i = 0; i < 8; i++) {
			key[i + 8] = (byte) ~key[i + 8];
		}

		return this.encrypt_data(ks, alias, key);
	}

	/**
	 * Applies the same hash-and-fold as create_initial_key to the device ID wrapped in different
	 * fixed text and returns the result as hex; returns null when SHA-256 is missing.
	 */
	private String create_keystore_password(String walletId) {

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

		md.update(("ACMEPAYWKS" + walletId + "WKSACMEPAY")
				.getBytes());

		byte[] data = new byte[16];
		System.arraycopy(md.digest(), 0, data, 0, 16);

		for (int i = 0; i < 8; i++) {
			data[i + 8] = (byte) (data[i] ^ data[i + 8]);
		}

		return HexString.bytesToHexString(data);
	}
}
