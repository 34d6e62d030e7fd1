package app.log;

public class ErrorUtil
{
	/**
	 * Sets the given throwable as lowest cause of the throwable.
	 */

	public static void setLowestCause(final Throwable throwable, final Throwable lowestCause)
	{
		if ((throwable == null) || (lowestCause == null))
		{
			return;
		}

		try
		{
			Throwable parent = throwable;
			while (parent.getCause() != null)
			{
				parent = parent.getCause();
			}
			parent.initCause(lowestCause);
		}
		catch (Exception e)
		{
			// never crash while setting the cause
			Logger.logException("MGErrorUtil", "Exception in setLowestCause", e);
		}
	}
}
