package app.log;

/**
 * TraceLogger provides core trace logging formatted as CSV
 */

public class TraceLogger
{

	private static StackTraceElement findCallerElement(final Throwable e, final String excludeString, final String requiredString)
	{
		StackTraceElement result = null;

		// take the first caller which contains excludeString or lacks requiredString
		for (int i = 0; i < e.getStackTrace().length; i++)
		{
			StackTraceElement caller = e.getStackTrace()[ i ];
			if (((excludeString == null) || !caller.toString().contains(excludeString)) && ((requiredString == null) || caller.toString().contains(requiredString)))
			{
				continue;
			}
			else
			{
				result = caller;
				break;
			}
		}

		// if nothing found take direct caller
		if (result == null)
		{
			result = e.getStackTrace()[ 2 ];
		}

		return result;
	}

	/**
	 * Does nothing.
	 */

	public static void logSilently(final String message)
	{
		return;
	}

	/**
	 * logs trace meassage
	 * 
	 * @param receiver method name or receiver called
	 * @param startTime timestamp when the call was started
	 * @param t throwable to determine the calling methodname. may be null, if not called via callfromcore
	 */

	public static void logTrace(final String receiver, final long startTime, final Throwable t, final String excludeString, final String requiredString)
	{
		if (!Logger.isEnabled())
		{
			return;
		}

		if (t != null) // callfromcore
		{
			final String COMMA = ",";

			// get caller
			StackTraceElement caller = findCallerElement(t, excludeString, requiredString);

			// get caller class and method
			String callerClassName = "";
			try
			{
				// try to extract its class name
				callerClassName = Class.forName(caller.getClassName()).getSimpleName();
			}
			catch (Exception e2)
			{
				// if this fails do nothing
			}

			if (callerClassName.length() == 0)
			{
				// if we havent got the classname, cut it from the full classname
				callerClassName = caller.getClassName();
				int p = callerClassName.lastIndexOf(".");
				if (p != -1)
				{
					callerClassName = callerClassName.substring(p + 1);
				}
			}

			// put together the trace message
			StringBuilder b1 = new StringBuilder();
			b1.append(receiver).append(" : ").append(callerClassName).append(".").append(caller.getMethodName()).append("(L").append(caller.getLineNumber()).append(") (")
					.append(System.currentTimeMillis() - startTime).append("ms)");

			// put together a CSV formatted message
			StringBuilder b2 = new StringBuilder();
			b2.append(receiver.trim()).append(COMMA).append(callerClassName).append(COMMA).append(caller.getMethodName()).append(COMMA).append(startTime).append(COMMA)
					.append(System.currentTimeMillis()).append(COMMA).append(caller);

		}
		else
		{
			// session was initialized directly from core
			// put together the trace message
			StringBuilder b1 = new StringBuilder();
			b1.append(receiver).append(" : Core ").append(" (").append(System.currentTimeMillis() - startTime).append("ms)");

			// put together a CSV formatted message
			StringBuilder b2 = new StringBuilder();
			b2.append(receiver.trim()).append(",").append("Core").append(",").append("").append(",").append(startTime).append(",").append(System.currentTimeMillis());

		}
	}
}
