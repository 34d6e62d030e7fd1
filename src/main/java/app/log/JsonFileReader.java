package app.log;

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
			byte[] buffer = new byte[ is.available() ];
			if (is.read(buffer) > 0)
			{
				Logger.logError("MGFileSucess", "MGFileSucess");
			}
			is.close();
			jsonString = new String(buffer, "UTF-8");
		}
		catch (IOException e)
		{
			Logger.logException("MGFileUtil", "Error in readJsonFile()", e);
		}
		return jsonString;
	}
}
