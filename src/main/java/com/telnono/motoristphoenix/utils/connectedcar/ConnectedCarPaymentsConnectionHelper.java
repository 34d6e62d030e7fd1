package com.telnono.motoristphoenix.utils.connectedcar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * What the phone's fill-up screens hand over to the car's screens: the step the phone left the
 * fill-up at and the fuelling data (pump, site, transaction), kept in the app's preferences, and
 * the flags of the connected-car flow.
 */
public class ConnectedCarPaymentsConnectionHelper {

    /**
     * The step the phone screens left the fill-up at.
     */
    public enum DisconnectionState {
        FUELING, RECEIPT
    }

    private static final String PREFERENCES = "connected_car_payments";
    private static final String STATE_KEY = "disconnection_state";

    public static boolean a;
    public static boolean active;
    public static boolean connected;
    public static boolean disconnected;
    public static boolean manualCodeEntry;
    public static boolean paymentFromCarFlow;
    /** The car showed its safety message for the current session. */
    public static boolean safetyMessageDisplayed;
    /** The phone's fill-up flow took over from the car. */
    public static boolean inFillUpFlow;

    private ConnectedCarPaymentsConnectionHelper() {
    }

    /**
     * The phone shows the fill-up again, so no step is handed over any more.
     */
    public static void connect(Activity activity) {
        preferences(activity).edit().remove(STATE_KEY).apply();
    }

    public static void disconnect(Activity activity, DisconnectionState state) {
        preferences(activity).edit().putString(STATE_KEY, state.name()).apply();
    }

    public static void saveFuellingData(Map<String, String> data, Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
