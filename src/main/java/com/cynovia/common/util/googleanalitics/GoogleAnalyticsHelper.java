/*
 * Builds one shared Google Analytics tracker per process and hands it to the hit-sending code,
 * choosing the tracking id from the app's environment group. initialize must run before getTracker
 * returns anything but null; when the group has no id the tracker stays null, and AnalyticsSender
 * then sends nothing. Holds the signed-in type that AnalyticsSender adds as dimension 3, and a map
 * of running timers keyed by object name. The event and screen counts are read back from the same
 * "GA" preferences that AnalyticsSender.updateCounters writes.
 */
package com.cynovia.common.util.googleanalitics;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import app.session.AppEnvironment;
import com.cynovia.common.AppState;
import com.cynovia.common.PhoenixApplication;
import app.log.Logger;
import app.log.TimeObject;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class GoogleAnalyticsHelper {
    private static Tracker tracker;
    private static ConcurrentMap<String, TimeObject> timeObjects = new ConcurrentHashMap<>();

    /**
     * Initialize method
     *
     * @param context Context
     */
    public static void initialize(Context context) {
        // Null for any group other than QA, UAT and PROD, which sends control to the else branch
        // and leaves the tracker unset.
        String googleAnalyticsTrackingId = getTrackingId();
        logMessage("googleAnalyticsTrackingId=" + googleAnalyticsTrackingId);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        // GA is only set up when a tracking id exists for the environment group
        if (googleAnalyticsTrackingId != null) {
            analytics.b(false);
            analytics.setLocalDispatchPeriod(1);

            if (AppEnvironment.app.isLoggingEnabled()) {
                analytics.getLogger().setLogLevel(0);
            }

            tracker = analytics.newTracker(googleAnalyticsTrackingId);
            tracker.a(false);
            // 8 hours (28800 seconds)
            tracker.setSessionTimeout(28800L);

            // Wraps whatever default handler was installed before, so uncaught exceptions are
            // reported through the tracker and still reach the earlier handler.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), context));
        } else {
            analytics.b(true);
        }
    }

    private static void logMessage(String msg) {
        Logger.debug("GoogleAnalyticsHelper", msg);
    }

    /**
     * Read by AnalyticsSender on every event and screen hit; while it is null, dimension 3 is left
     * off.
     */
    private static String signedInType;

    /**
     * The loyalty signed-in type (null when signed out), sent as custom dimension 3 on later hits.
     */
    public static void setSignedInType(String type) {
        signedInType = type;
    }

    static String getSignedInType() {
        return signedInType;
    }

    public static Tracker getTracker() {
        // The language is recomputed from the current market on each call, so a market change
        // applies to the next hit; Locale.US keeps case mapping independent of the device locale,
        // e.g. "EN" and "gb" give "en-GB".
        if (tracker != null && AppState.market != null) {
            tracker.setLanguage(AppState.market.getLanguageCode().toLowerCase(Locale.US) + "-" + AppState.market.getCountryCode().toUpperCase(Locale.US));
        }

        return tracker;
    }

    public static void startMeasuring(String objectName, String category) {
        // A second start for a name that is already running is ignored, so the first start time is
        // kept.
        if (!timeObjects.containsKey(objectName)) {
            Logger.debug("GoogleAnalyticsHelper", "Starting measuring: " + objectName);
            TimeObject timeObject = new TimeObject(category, objectName);
            timeObjects.put(objectName, timeObject);
        }
    }

    /**
     * The object is removed before reporting, so a second stop for the same name only logs a
     * failure.
     */
    public static void stopMeasuring(String objectName, String error) {
        // Null when the name was never started, was cancelled, or was already stopped.
        TimeObject timeObject = timeObjects.remove(objectName);
        if (timeObject != null) {
            Logger.debug("GoogleAnalyticsHelper", "Sopping measuring: " + objectName);
            timeObject.stop(error);
            Logger.debug("GoogleAnalyticsHelper", "Should send to GA " + objectName + " time: " + timeObject.getTimeInterval());
        } else {
            Logger.debug("GoogleAnalyticsHelper", "Failed to stop " + objectName);
        }
    }

    public static void cancelMeasuring(String objectName) {
        // Drops a running timer without stopping it or logging an interval; an unknown name does
        // nothing.
        if (timeObjects.containsKey(objectName)) {
            Logger.debug("GoogleAnalyticsHelper", "Removing event logger " + objectName);
            timeObjects.remove(objectName);
        }
    }

    /** Events and screen views sent so far, as AnalyticsSender counts them. */
    public static int getEvents() {
        // Returns 0 until AnalyticsSender has counted a hit; the screen count below reads the
        // "Screens" key of the same file.
        return PhoenixApplication.getInstance().getSharedPreferences("GA", Context.MODE_PRIVATE).getInt("Events", 0);
    }

    public static int getScreens() {
        return PhoenixApplication.getInstance().getSharedPreferences("GA", Context.MODE_PRIVATE).getInt("Screens", 0);
    }

    public static String getTrackingId() {
        String googleAnalyticsTrackingId;

        // Each group maps to its own property, so hits from different environments are kept apart.
        switch (AppEnvironment.app.getGroup()) {
            case QA:
                googleAnalyticsTrackingId = "UA-000000000-1";
                break;
            case UAT:
                googleAnalyticsTrackingId = "UA-000000000-2";
                break;
            case PROD:
                googleAnalyticsTrackingId = "UA-000000000-3";
                break;
            default:
                googleAnalyticsTrackingId = null;
        }

        return googleAnalyticsTrackingId;
    }
}
