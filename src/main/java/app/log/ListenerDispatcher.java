package app.log;

import android.os.Handler;
import android.os.Looper;

import error.ApiError;
import callback.FlagCallback;
import callback.TaskCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread safe dispatcher for listener:
 * Calls are core-network in a thread. This class counts the nestings from onStart to onFinish
 * and posts onStart() and onFinish() to the main thread.
 */

public class ListenerDispatcher
{
	private static final Map<com.cynovia.mgcommon.core.listener.LifecycleListener, CallState> listeners;
	static
	{
		listeners = new HashMap<com.cynovia.mgcommon.core.listener.LifecycleListener, CallState>();

		// safety timeout to make sure there are no lost listeners
		new Thread()
		{
			@Override
			public void run()
			{
				while (true)
				{
					try
					{
						Thread.sleep(5000);
					}
					catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
					}
					removeStaleListeners();
				}
			}

			// remove all stale listeners from map
			private void removeStaleListeners()
			{
				com.cynovia.mgcommon.core.listener.LifecycleListener[] array;
				synchronized (listeners)
				{
					array = listeners.keySet().toArray(new com.cynovia.mgcommon.core.listener.LifecycleListener[ listeners.keySet().size() ]);
				}
				for (com.cynovia.mgcommon.core.listener.LifecycleListener l : array)
				{
					synchronized (listeners)
					{
					CallState st = listeners.get(l);
					if (st != null)
					{
						if ((System.currentTimeMillis() - st.lastUsed) > 80000) // after 80 seconds
						{
							logWarning(l, "Listener was not used for too long -> deleting it from the map. Please check if OnStart() and OnFinish() where correctly called.");
							synchronized (listeners)
							{
								listeners.remove(l);
							}
						}
					}
					}
				}
			}
		}.start();
	}

	/**
	 * Inform about a database call success.
	 */

	public static <T> void notifySuccess(TaskCallback<T> listener, T data)
	{
		if (listener == null)
		{
			return;
		}

		// warn if onFinish() was already called for this listener
		isActive(listener);

		// update last used date because we got a result
		touch(listener);

		// inform about successful call + data
		listener.onDatabaseSuccess(data);
	}

	/**
	 * Inform about a failed call.
	 */

	public static void notifyFailure(com.cynovia.mgcommon.core.listener.LifecycleListener listener, ApiError error)
	{
		if (listener == null)
		{
			return;
		}

		// warn if onFinish() was already called for this listener
		isActive(listener);

		// update last used date because we got a result
		touch(listener);

		if (error != null)
		{
			error.addDebugInfo("onFailure handled by " + listener);
		}

		// inform about the failure
		listener.onFailure(error);
	}

	/**
	 *  Inform about finished core call.
	 */

	public static void notifyFinish(com.cynovia.mgcommon.core.listener.LifecycleListener listener)
	{
		if (listener == null)
		{
			return;
		}

		synchronized (listeners)
		{
			CallState state = listeners.get(listener);
			if (state != null)
			{
				state.activeCount--;
				state.lastUsed = System.currentTimeMillis();

				if (state.activeCount > 0)
				{
					return;
				}
				listeners.remove(listener);
			}
			final com.cynovia.mgcommon.core.listener.LifecycleListener listener1 = listener;
			Runnable r = new Runnable()
			{
				@Override
				public void run()
				{
					listener1.onFinish();
				}
			};
			Handler uiHandler = new Handler(Looper.getMainLooper());
			uiHandler.post(r);
		}
	}

	/**
	 * Call when the server responded successfully with some response object. "Server" does not have to be remote, just give a concrete type.
	 */

	public static <T> void notifyServerSuccess(FlagCallback<T> listener, T data)
	{
		if (listener == null)
		{
			return;
		}

		// warn if onFinish() was already called for this listener
		isActive(listener);

		// update last used date because we got a result
		touch(listener);

		// inform about successful call + data
		listener.onServerSuccess(data);
	}

	/**
	 *  Inform about a core call starting.
	 */

	public static void notifyStart(com.cynovia.mgcommon.core.listener.LifecycleListener listener)
	{
		if (listener == null)
		{
			return;
		}

		synchronized (listeners)
		{
			CallState state;

			// call onStart() only if we have no nesting yet
			if (!listeners.containsKey(listener))
			{
				// make a new call state
				state = new CallState();

				final com.cynovia.mgcommon.core.listener.LifecycleListener listener1 = listener;
				Runnable r = new Runnable()
				{
					@Override
					public void run()
					{
						listener1.onStart();
					}
				};
				Handler uiHandler = new Handler(Looper.getMainLooper());
				uiHandler.post(r);

			}
			else
			{
				// increase current counter
				state = listeners.get(listener);
			}

			// increase and remember the last time we used the listener
			state.activeCount++;
			state.lastUsed = System.currentTimeMillis();
			listeners.put(listener, state);
		}
	}

	private static boolean isActive(com.cynovia.mgcommon.core.listener.LifecycleListener listener)
	{
		// safety check to detect when this method is called after onFinish() was called
		boolean active;
		synchronized (listeners)
		{
			active = listeners.containsKey(listener);
		}
		if (active)
		{
			return true;
		}
		else
		{
			logWarning(listener, "onFinish() already called in this listener. Please doublecheck you are doing things right.");
			return false;
		}
	}

	private static void touch(com.cynovia.mgcommon.core.listener.LifecycleListener listener)
	{
		synchronized (listeners)
		{
			CallState state = listeners.get(listener);
			if (state != null)
			{
				// check if it might not be there anymore
				state.lastUsed = System.currentTimeMillis();
			}
		}
	}

	private static void logWarning(com.cynovia.mgcommon.core.listener.LifecycleListener listener, String message)
	{
		Logger.logWarning("Listener", String.format("%-30s : %s", listener, message));
	}

	private static class CallState
	{
		private int activeCount;
		private long lastUsed;
	}

}
