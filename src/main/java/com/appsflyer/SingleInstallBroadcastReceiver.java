package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        /* 
           The referrer is not updated if the receiver was called
           less than 2 seconds ago.  This means that in the case of duplicate
           notifications, only the first is used.
        */
        String lastTimeStr = SettingsStore.getInstance().getString("referrer_timestamp");
        long now = System.currentTimeMillis();
        
        if (lastTimeStr != null) {
          // A non-numeric stored timestamp makes Long.valueOf throw NumberFormatException.
          long lastTime = Long.valueOf(lastTimeStr);
          if ((now - lastTime) < 2000L)
            // don't process this notification
            return;
        }
        
        // Process the notification as normal
        AFLogger.info("SingleInstallBroadcastReceiver called");
        // The timestamp is saved only after this returns, so the two-second window counts from the
        // end of processing, not from "now".
        InstallReferrerHandler.getInstance().onReceive(context, intent);

        // save the timestamp to prevent later calls from overwriting this one
        SettingsStore.getInstance().set("referrer_timestamp", String.valueOf(System.currentTimeMillis()));
    }
}
