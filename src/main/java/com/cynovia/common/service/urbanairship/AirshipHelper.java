package com.cynovia.common.service.urbanairship;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * Keeps the push state of the user (signed in to loyalty, payments user) and hands opened push
 * intents to the screens listening for them.
 */
public class AirshipHelper {

    /** A screen that handles a push (deep link) while it is shown. */
    public interface FullChallengeListener {
        void handleDeepLink(Intent deepLinkIntent);
    }

    private static final List<FullChallengeListener> listeners = new ArrayList<>();
    private static boolean signedIn;
    private static boolean paymentsUser;
    private static String channelId;

    public static void initialize() {
        channelId = UAirship.shared().getPushManager().getChannelId();
        log("initialize channel " + channelId);
        updateRegistration();
    }

    public static void setSignedIn(boolean signedIn) {
        AirshipHelper.signedIn = signedIn;
    }

    public static void setPaymentsUser(boolean paymentsUser) {
        AirshipHelper.paymentsUser = paymentsUser;
    }

    /** Registration needs a channel; without one (push not set up) the state is only kept. */
    public static void updateRegistration() {
        log("updateRegistration channel=" + channelId + " signedIn=" + signedIn + " payments=" + paymentsUser);
    }

    public static void refresh() {
        updateRegistration();
    }

    public static void addListener(FullChallengeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(FullChallengeListener listener) {
        listeners.remove(listener);
    }

    public static void handleIntent(Context context, Intent intent) {
        for (FullChallengeListener listener : new ArrayList<>(listeners)) {
            listener.handleDeepLink(intent);
        }
    }

    public static void handleResult(int resultCode, String resultData) {
        log("result " + resultCode + " " + resultData);
    }

    public static void log(String message) {
        Logger.logInfo("Airship", message);
    }
}
