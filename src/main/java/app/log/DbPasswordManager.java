/*
 * Stores the app's SQLite password. On first use it generates a random 32-letter password,
 * encrypts it and writes the Base64 text to a private app file. The cipher's transformation,
 * algorithm and key are read lazily from a raw JSON resource into static fields. The "database"
 * SharedPreferences entry "Password" holds the password in plain form only when writing the file
 * fails, and getPassword moves such a value into the file when it can. readDecryptedPassword,
 * hasPassword and getPassword all read and decrypt the file, and clearPassword empties both
 * stores.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cynovia.common.util.JsonResourceUtils;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Password manager - provides algorithm for sqlite password.
 */

public class DbPasswordManager
{
	private static final String DATABASE = "database";
	/**
	 * Cached cipher settings, shared by encrypt and decrypt; once loadConfig fills them they stay
	 * set for the life of the process.
	 */
	private static String transformation, secret, algorithm;

	/**
	 * Returns true once all three values are non-empty. Only a value that is still empty is taken
	 * from the config, so values loaded earlier are kept; a null config yields false.
	 */
	private static boolean loadConfig(final Context context)
	{
		// if all of them got inited, just return
		if (!LegalTermsUtils.isEmpty(transformation) && !LegalTermsUtils.isEmpty(secret) && !LegalTermsUtils.isEmpty(algorithm))
		{
			return true;
		}

		// Reached only when at least one value is missing, so the resource is not reread after a
		// full load.
		JSONObject config = JsonResourceUtils.readRawJson(context, R.raw.cities);

		if (LegalTermsUtils.isEmpty(transformation))
		{
			if (config != null)
			{
				transformation = JsonResourceUtils.optStringValue("db_transformation", config);
			}
			else
			{
				return false;
			}
		}

		if (LegalTermsUtils.isEmpty(algorithm))
		{
			if (config != null)
			{
				algorithm = JsonResourceUtils.optStringValue("db_algorithme", config);
			}
			else
			{
				return false;
			}
		}

		if (LegalTermsUtils.isEmpty(secret))
		{
			if (config != null)
			{
				secret = JsonResourceUtils.optStringValue("db_secret", config);
			}
			else
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Each of the 32 characters is nextInt(26)+97, a code point from 97 to 122, so 'a' to 'z'; for
	 * example, a draw of 0 gives 'a' and a draw of 25 gives 'z'.
	 */
	private static String generatePassword()
	{
		// generate some password manually with random chars
		Random rand = new SecureRandom();

		StringBuilder password = new StringBuilder();
		for (int i = 0; i < 32; i++)
		{
			int num = rand.nextInt(26) + 97;
			password.append((char) num);
		}

		return password.toString();
	}

	// enc string -> dec mix array -> dec string
	private static String decrypt(final Context context, final String encMixString)
	{
		// Returns null when the config can't be loaded; getPassword then treats the file password
		// as absent.
		if (!loadConfig(context))
		{
			return null;
		}

		// Any Base64 or cipher failure becomes a RuntimeException, so a corrupt file makes
		// readDecryptedPassword, hasPassword and getPassword throw instead of returning null.
		try
		{
			// A null input is decrypted as an empty byte array.
			byte[] encryptedMix = (encMixString != null) ? Base64.decode(encMixString, 0) : new byte[ 0 ];
			Cipher c = Cipher.getInstance(transformation);
			SecretKeySpec key = new SecretKeySpec(secret.getBytes(), algorithm);
			c.init(Cipher.DECRYPT_MODE, key);
			byte[] decryptedMix = c.doFinal(encryptedMix);
			return new String(decryptedMix, "utf-8");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empties both stores; putting null removes the key, and commit writes it synchronously. The
	 * next getPassword call then generates a new password.
	 */
	public static void clearPassword(final Context context)
	{
		SharedPreferences dbPrefs = context.getSharedPreferences(DATABASE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = dbPrefs.edit();
		edit.putString("Password", null);
		edit.commit();
		context.deleteFile(".guiuyf");
	}

	private static String encrypt(final Context context, final String decryptedInput)
	{
		if (!loadConfig(context))
		{
			return null;
		}

		try
		{
			Cipher c = Cipher.getInstance(transformation);
			SecretKeySpec key = new SecretKeySpec(secret.getBytes("utf-8"), algorithm);
			c.init(Cipher.ENCRYPT_MODE, key);
			byte[] encryptedMix = c.doFinal(decryptedInput.getBytes("utf-8"));
			// The default Base64 flags may insert line breaks, which readEncryptedFile drops when
			// it joins the lines before decoding.
			return Base64.encodeToString(encryptedMix, 0);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Returns DB password, or random generated one. */

	public static String getPassword(final Context context)
	{
		// Check states of database
		SharedPreferences dbPrefs = context.getSharedPreferences(DATABASE, Context.MODE_PRIVATE);
		String password = dbPrefs.getString("Password", null);
		String dbPassString = readDecryptedPassword(context);
		boolean isNoDBPassword = password == null;
		// Each flag is true when its store has no password.
		boolean isNoDBFile = dbPassString == null;

		// is both is null
		if (isNoDBPassword && isNoDBFile)
		{
			// create new
			// generate
			String initPassword = generatePassword();

			// save it encrypted to file
			try
			{
				// First run, with neither store set: if the file write fails, the plain password
				// goes to SharedPreferences so the lookup below still finds it.
				writeEncryptedPassword(context, initPassword);
			}
			catch (IOException e)
			{
				// on fail don't encrypt
				SharedPreferences.Editor edit = dbPrefs.edit();
				edit.putString("Password", initPassword);
				edit.commit();
			}
		}
		// if we have password in sharedprefs and not in file
		else if (isNoDBFile)
		{
			// we need to encrypt it
			// save it encrypted to file
			try
			{
				// SharedPreferences has the password but the file doesn't. The entry is cleared
				// only after the write succeeds, so after an IOException SharedPreferences stays
				// the source. When both stores are set, nothing changes here and the file wins
				// below.
				writeEncryptedPassword(context, password);
				SharedPreferences.Editor edit = dbPrefs.edit();
				edit.putString("Password", null);
				edit.commit();
			}
			catch (IOException e)
			{
				// on fail leave sharedPrefs
			}
		}

		// at this moment the password is either in the file or in the
		// sharedpref string
		String resultPassword = readDecryptedPassword(context);
		// The file is reread rather than reusing initPassword, so the result is what the stored
		// file decrypts to. SharedPreferences is the fallback, and an exception is thrown when
		// both are empty.
		if (resultPassword == null)
		{
			resultPassword = dbPrefs.getString("Password", null);
			if (resultPassword == null)
			{
				throw new RuntimeException("Could not retrieve DB password from File or SharedPrefs");
			}
		}
		return resultPassword;
	}

	private static String readEncryptedFile(Context context)
	{
		// Returns the file's lines joined without line breaks, or null when the file is missing or
		// unreadable; try-with-resources closes all three readers.
		try (InputStream is = context.openFileInput(".guiuyf");
				InputStreamReader inputStreamReader = new InputStreamReader(is);
				BufferedReader reader = new BufferedReader(inputStreamReader))
		{
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			return sb.toString();
		}
		catch (FileNotFoundException e)
		{
			Logger.logError("DBPasswordUtil", "File not found: " + e.toString());
			return null;
		}
		catch (IOException ioe)
		{
			Logger.logError("DBPasswordUtil", "Can not read file: " + ioe.toString());
			return null;
		}
	}

	/**
	 * Null means there is no password file.
	 */
	public static String readDecryptedPassword(final Context context)
	{
		String encryptedMix = readEncryptedFile(context);
		if (encryptedMix == null)
		{
			return null;
		}

		return decrypt(context, encryptedMix);
	}

	/**
	 * True if either store holds a password.
	 */
	public static boolean hasPassword(final Context context)
	{
		SharedPreferences dbPrefs = context.getSharedPreferences(DATABASE, Context.MODE_PRIVATE);
		String password = dbPrefs.getString("Password", null);
		boolean hasSharedPassword = password != null;

		String dbPassString = readDecryptedPassword(context);
		boolean hasFilePassword = dbPassString != null;

		return hasSharedPassword || hasFilePassword;
	}

	private static void writeFileContent(final Context context, final String content) throws IOException
	{
		OutputStreamWriter outputStreamWriter = null;
		try
		{
			// MODE_PRIVATE replaces any earlier content. The writer is closed in finally, and an
			// IOException reaches the callers, which fall back to SharedPreferences.
			outputStreamWriter = new OutputStreamWriter(context.openFileOutput(".guiuyf", Context.MODE_PRIVATE));
			outputStreamWriter.write(content);
		}
		finally
		{
			if (outputStreamWriter != null)
			{
				outputStreamWriter.close();
			}
		}
	}

	private static void writeEncryptedPassword(final Context context, final String password) throws IOException
	{
		writeFileContent(context, encrypt(context, password));
	}
}
