package app.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Util to implement a listener on the network connection.
 */

public class NetworkMonitor
{
	private static List<NetworkListener> listeners = new ArrayList<NetworkMonitor.NetworkListener>();

	private static ConnectivityManager connectivityManager;

	public static void addListener(final NetworkListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	public static void notifyCurrentState(final NetworkListener listener)
	{
		if (isOnline())
		{
			listener.onConnected();
		}
		else
		{
			listener.onDisconnected();
		}
	}

	/**
	 * Listener who will be called when the network state changes.
	 */

	public interface NetworkListener
	{
		/**
		 * Implement this callback. Will be invoked if the network connection is lost
		 */

		void onDisconnected();

		/**
		 * Implement this callback. Will be invoked if a network connection is established
		 */

		void onConnected();
	}

	protected static void notifyListeners(boolean successful)
	{
		NetworkListener[] array;
		synchronized (listeners)
		{
			array = listeners.toArray(new NetworkListener[ 0 ]);
		}

		for (NetworkListener l : array)
		{
			if (successful)
			{
				l.onConnected();
			}
			else
			{
				l.onDisconnected();
			}
		}
	}

	/**
	 * Initializes listener on the network monitor.
	 */

	public static void register(final Context context)
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		BroadcastReceiver r = new BroadcastReceiver()
		{
			private boolean wasOnline = isOnline();

			@Override
			public void onReceive(Context context, Intent intent)
			{
				boolean online = isOnline();

				// only inform on changes. no need to inform multiple times about online status when already online
				if (wasOnline != online)
				{
					wasOnline = online;
					notifyListeners(online);
					sendConnectionAnalytics(online);
				}
			}
		};

		IntentFilter f = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(r, f);
	}

	/**
	 * Checks if there is at least one network connection.
	 * 
	 * @return Whether connection is present.
	 */

	public static Boolean isOnline()
	{
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return (activeNetwork != null) && activeNetwork.isConnected();
	}

	public static void removeListener(final NetworkListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	public static void sendConnectionAnalytics(boolean isOnline)
	{
		if (BaseActivity.hasCurrentActivity())
		{
			if (isOnline)
			{
				GAEvent.CpResourceAvailabilityInternetConnectionError.send("Online");
			}
			else
			{
				GAEvent.CpResourceAvailabilityInternetConnectionError.send("Offline");
			}
		}
	}
}
