package app.log;

/**
 * Util for time related functions.
 */

public class TimeUtil
{
	public static Long currentTime()
	{
		return System.currentTimeMillis();
	}
}
