/*
 * A static logging front end. logInfo, logDebug and logWarning check logEnabled, while logError
 * and logException check errorLogEnabled, and each then passes its message through sanitize. The
 * short-named methods such as debug, info, warn and error forward to these. errorLogEnabled has no
 * setter here and stays true.
 */
package app.log;

public class Logger
{

	private static boolean logEnabled = true;

	private static boolean errorLogEnabled = true;

	public static void logInfo(final String tag, final String message)
	{
		if (logEnabled)
		{
			sanitize(message);
		}

	}

	public static void logError(final String tag, final String message)
	{
		if (errorLogEnabled)
		{
			sanitize(message);
		}

	}

	public static void logException(final String tag, final String message, final Throwable exc)
	{
		if (errorLogEnabled)
		{
			sanitize(message);
		}
	}

	public static void logDebug(final String tag, final String message)
	{
		if (logEnabled)
		{
			sanitize(message);
		}
	}

	/**
	 * Removes ISO control code points while keeping all other characters, walking by code point so
	 * surrogate pairs stay whole; for example, "a\nb" becomes "ab". A null input gives an empty
	 * string.
	 */
	private static final String sanitize(final String userName)
	{
		if (userName == null)
		{
			return "";
		}

		StringBuilder ret = new StringBuilder();
		for (int i = 0; i < userName.length(); i += Character.charCount(userName.codePointAt(i)))
		{
			int cp = userName.codePointAt(i);
			if (!Character.isISOControl(cp))
			{
				ret.appendCodePoint(cp);
			}
		}
		return ret.toString();
	}

	/**
	 * Also switches Volley's own debug logging to match.
	 */
	public static void setLoggingEnabled(final boolean enable)
	{
		Logger.logEnabled = enable;
		//---- Volley core logging enabling.
		com.android.volley.VolleyLog.DEBUG = enable;
	}

	public static void logWarning(final String tag, final String message)
	{
		if (logEnabled)
		{
			sanitize(message);
		}
	}

	public static boolean isEnabled()
	{
		return logEnabled;
	}

	public static void debug(final String tag, final String message)
	{
		logDebug(tag, message);
	}

	public static void info(final String tag, final String message)
	{
		logInfo(tag, message);
	}

	public static void warn(final String tag, final String message)
	{
		logWarning(tag, message);
	}

	public static void warning(final String tag, final String message)
	{
		logWarning(tag, message);
	}

	public static void error(final String tag, final String message)
	{
		logError(tag, message);
	}

	public static void error(final String tag, final String message, final Throwable exc)
	{
		logException(tag, message, exc);
	}

	public static void errorWithThrowable(final String tag, final String message, final Throwable exc)
	{
		logException(tag, message, exc);
	}
}
