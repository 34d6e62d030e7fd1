package app.log;

import android.app.Activity;

import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * This Class is used for dispatching your onOffline() or onOnline() depending
 * on the networkstate on calling {@link #handleConnectionError(Activity, ConnectionErrorAction)}
 */

public class ConnectionErrorHelper
{
	public static void handleConnectionError(final Activity activity, final ConnectionErrorAction connectionErrorAction)
	{
		if (NetworkMonitor.isOnline())
		{
			connectionErrorAction.onOnline(activity);
		}
		else
		{
			connectionErrorAction.onOffline(activity);
		}
	}

	/**
	 * Action you need to implement if you are interested in the connection
	 * error.<br>
	 * <br>
	 * The default behavior in offline state is showing the no internet
	 * dialog.
	 */

	public abstract static class ConnectionErrorAction
	{
		/**
		 * Override this if you want to react on other events when there is no
		 * connection to the network.
		 */

		public void onOffline(final Activity activity)
		{
			GAEvent.CpResourceAvailabilityConnectionErrorAck.send();
			DialogUtils.showNoInternetDialog(activity);
		}

		/**
		 * Implement this to react when there is a connection to the network.
		 */

		public abstract void onOnline(final Activity activity);
	}
}
