package com.cynovia.common.util.googleanalitics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.util.AppDeviceInfo;
import app.log.Logger;
import app.log.TimeObject;

/**
 * Every send is a no-op when GoogleAnalyticsHelper.getTracker returns null, which happens when no
 * tracking id was configured.
 */
public class AnalyticsSender {
    // Sent as custom dimension 1
    private static String appVersion = AppDeviceInfo.getVersionName();
    // Events and screen views stats
    private static SharedPreferences preferences;

    /**
     * The read-and-add on the stored totals is synchronized so concurrent callers don't both read
     * the same old value and lose an increment. The totals are cumulative across launches in the
     * "GA" preferences file.
     */
    private static synchronized void updateCounters(int events, int screens) {
        if (preferences == null) {
            preferences = PhoenixApplication.getInstance().getSharedPreferences("GA", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Events", preferences.getInt("Events", 0) + events);
        editor.putInt("Screens", preferences.getInt("Screens", 0) + screens);
        editor.apply();
    }

    /**
     * Sends event.
     *
     * @param screen         : screen type. See {@link GAScreen}
     * @param category       : category type. See {@link GACategory}
     * @param action         : action type. See {@link GAAction}
     * @param label          : label type. See {@link GALabel}
     * @param mobilePayments : mobile payments dimension. See {@link GAMobilePayments}
     * @param args           : additional arguments for label
     */
    public static void sendEvent(GAScreen screen, GACategory category, GAAction action, GALabel label, GAMobilePayments mobilePayments,  Object... args) {
        // category and action must be non-null. They are dereferenced here, before the tracker
        // check, so a null throws even when analytics is off.
        logMessage("sendEvent GAEvent screen=" + (screen != null ? screen.name() : "") + "; category=" + category.name() + "; action=" + action.name() + "; label=" + (label != null ? label.format(args) : "null") + "; mobilePayments=" + (mobilePayments != null ? mobilePayments.getName() : "null"));
        Tracker tracker = GoogleAnalyticsHelper.getTracker();
        if (tracker != null) {
            // The steps from setting the screen to resetting it to null must not interleave with
            // another thread's hit, so they all run under the tracker's lock.
            synchronized (tracker) {
                if (screen != null) {
                    tracker.setScreenName(screen.name());
                }
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                // Custom dimension 1
                eventBuilder.setCustomDimension(1, appVersion);
                if (GoogleAnalyticsHelper.getSignedInType() != null) {
                    eventBuilder.setCustomDimension(3, GoogleAnalyticsHelper.getSignedInType());
                }

                // Dimension 2 is set only when mobilePayments is given. Otherwise the event
                // carries dimension 1 alone.
                if(mobilePayments != null) {
                    eventBuilder.setCustomDimension(2, mobilePayments.getName());
                }

                eventBuilder.setCategory(category.name());
                eventBuilder.setAction(action.name());
                // A null label sends the event without a label. The label is formatted separately
                // for each log line and for the hit.
                eventBuilder.setLabel(label != null ? label.format(args) : null);

                tracker.send(eventBuilder.build());

                // Be sure to set the screen name back to null so that subsequent hits aren't seen as happening on a screen.
                tracker.setScreenName(null);
                logMessage("GAEvent screen=" + (screen != null ? screen.name() : "") + "; category=" + category.name() + "; action=" + action.name() + "; label=" + (label != null ? label.format(args) : null));
                // Counted only after the hit was handed to the tracker, never when the tracker is
                // null.
                updateCounters(1, 0);
            }
        }
    }

    private static void logMessage(String msg) {
        Logger.debug("GAUtil", msg);
    }

    /**
     * Sends activity (screen view hit).
     *
     * @param screen : screen name. See {@link GAScreen}
     */
    public static void sendScreen(GAScreen screen) {
        // screen must be non-null, since its name() is read without a check.
        Tracker tracker = GoogleAnalyticsHelper.getTracker();
        if (tracker != null) {
            synchronized (tracker) {
                HitBuilders.ScreenViewBuilder appViewBuilder = new HitBuilders.ScreenViewBuilder();
                // Custom dimension 1
                appViewBuilder.setCustomDimension(1, appVersion);
                if (GoogleAnalyticsHelper.getSignedInType() != null) {
                    appViewBuilder.setCustomDimension(3, GoogleAnalyticsHelper.getSignedInType());
                }

                tracker.setScreenName(screen.name());
                tracker.send(appViewBuilder.build());

                // Notice here that we set the screen name to null.
                // This will keep future hits from being attributed to the
                // previous activity.
                tracker.setScreenName(null);
                logMessage("GAScreen screen=" + screen.name());

                updateCounters(0, 1);
            }
        }
    }

    /**
     * Send time interval event value
     *
     * @param timeObject - time object with measured time
     * @param error      - label for the timing if needed
     */
    public static void sendTiming(TimeObject timeObject, String error) {
        // Timing hits are not added to the stored event or screen counters.
        Tracker tracker = GoogleAnalyticsHelper.getTracker();
        if (tracker != null) {
            synchronized (tracker) {
                HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder(timeObject.getCategory(), timeObject.getName(), timeObject.getTimeInterval());
                if (error != null) {
                    // The error string is attached only when given, so a successful timing goes
                    // out without it.
                    timingBuilder.setLabel(error);
                }
                tracker.send(timingBuilder.build());
            }
        }
    }

}
