package app.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Util for reading files.
 */

public class JsonFileReader
{
	/**
	 * Reads json file and returns as a string.
	 * 
	 * @param is the input stream
	 * @return json file as string
	 */

	public static String readText(final InputStream is)
	{
		String jsonString = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[ 8192 ];
			int n;
			while ((n = is.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			if (out.size() > 0)
			{
				Logger.logError("MGFileSucess", "MGFileSucess");
			}
			is.close();
			jsonString = new String(out.toByteArray(), "UTF-8");
		}
		catch (IOException e)
		{
			Logger.logException("MGFileUtil", "Error in readJsonFile()", e);
		}
		return jsonString;
	}
}
