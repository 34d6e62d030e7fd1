/*
 * Ties the stored l.a_2 listener to the time a screen is in front: on each resume it is passed to
 * l.a().a, on each pause to l.a().b. A MySpinException from either call is printed and swallowed,
 * so the lifecycle callback returns normally.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.cynovia.common.util.ActivityLifecycleListener;

/**
 * Keeps a screen registered for car connection changes with the mySPIN SDK while it is in front.
 */
public class ConnectedCarSdkListener extends ActivityLifecycleListener {

    private final l.a_2 connectionListener;

    public ConnectedCarSdkListener(l.a_2 connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onResume(Activity activity) {
        try {
            l.a().a(connectionListener);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        try {
            l.a().b(connectionListener);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
    }
}
