/*
 * Reads the active network from the system ConnectivityManager, reached through
 * PhoenixApplication's instance, and builds on that answer: connectivity checks, showing or hiding
 * a screen's no internet views, cancelling tagged requests on the shared request queue, and
 * decoding body bytes. isConnected and isOnline are aliases of isNetworkAvailable;
 * checkConnectivity and checkNetworkState are aliases of checkConnection.
 */
package com.cynovia.mgcommon.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.util.NoInternetViews;

import java.nio.charset.StandardCharsets;

import app.network.RequestQueueHolder;

/**
 * Static helpers on the device's network connection.
 */
public class NetworkUtils {

    /**
     * Asks the system service on every call, so the result reflects the network at that moment;
     * getActiveNetworkInfo gives null when no network is active.
     */
    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) PhoenixApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo network = getActiveNetwork();
        // The null check comes first, so with no active network this returns false instead of
        // throwing.
        return network != null && network.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isMobileNetwork() {
        NetworkInfo network = getActiveNetwork();
        // True only for a connected cellular link; Wi-Fi, any other network type or no network
        // give false.
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Shows the screen's no internet header while offline and hides it again once connected.
     */
    public static void checkConnection(Activity activity) {
        if (isNetworkAvailable()) {
            // Both branches pass the activity's content root view, so the views are looked for
            // under the screen's whole content.
            NoInternetViews.hideNoInternetViews(activity.findViewById(android.R.id.content));
        } else {
            NoInternetViews.showNoInternetHeader(activity.findViewById(android.R.id.content));
        }
    }

    public static void checkConnectivity(Activity activity) {
        checkConnection(activity);
    }

    public static void checkNetworkState(Activity activity) {
        checkConnection(activity);
    }

    /**
     * Drops the queued requests tagged with the given object.
     */
    public static void cancelRequests(Object tag) {
        RequestQueueHolder.getRequestQueue().cancelAll(tag);
    }

    public static String bodyToString(byte[] body) {
        // Decodes as UTF-8 whatever charset the response declared; a null array gives null.
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
