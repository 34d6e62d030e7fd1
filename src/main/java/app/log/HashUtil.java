/*
 * Turns a string into a lowercase hex digest. The algorithm name is read from a raw JSON resource
 * under "key_md5" or "key_sha_1", and the string's bytes use the platform default charset. Any
 * failure inside the try is logged and yields null.
 */
package app.log;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.util.JsonResourceUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import android.util.Log;

import java.security.MessageDigest;

public class HashUtil
{
	public static String md5(final String pass)
	{
		// Outside the try, so a null pass throws NullPointerException.
		byte[] dataToHash = pass.getBytes();

		try
		{
			String key_md5 = JsonResourceUtils.getJsonString(PhoenixApplication.getInstance(), R.raw.cities, "key_md5");
			MessageDigest md = MessageDigest.getInstance(key_md5);
			md.reset();
			md.update(dataToHash);
			byte[] digest = md.digest();
			StringBuffer hash = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
			{
				// Pads each byte to two hex characters: for 0x0A the high nibble masks to 0 and
				// prints "0", so "0" is added before "a" to give "0a"; for 0xF3 the mask gives
				// "f0" and the result is just "f3".
				if (Integer.toHexString(0xFF & digest[ i ] & 0xF0).equals("0"))
				{
					hash.append("0");
				}
				hash.append(Integer.toHexString(0x000000FF & digest[ i ]));
			}
			return hash.toString();
		}
		catch (Exception e)
		{
			Log.e("HashUtil", "md5 hashing failed", e);
		}
		return null;
	}

	public static String sha1(final String pass)
	{
		byte[] dataToHash = pass.getBytes();

		try
		{
			String key_sha_1 = JsonResourceUtils.getJsonString(PhoenixApplication.getInstance(), R.raw.cities, "key_sha_1");
			MessageDigest md = MessageDigest.getInstance(key_sha_1);
			md.reset();
			md.update(dataToHash);
			byte[] digest = md.digest();
			StringBuffer hash = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
			{
				if (Integer.toHexString(0xFF & digest[ i ] & 0xF0).equals("0"))
				{
					hash.append("0");
				}
				hash.append(Integer.toHexString(0x000000FF & digest[ i ]));
			}
			return hash.toString();
		}
		catch (Exception e)
		{
			Log.e("HashUtil", "sha1 hashing failed", e);
		}
		return null;
	}
}
