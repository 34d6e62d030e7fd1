/*
 * Holds the mobile-payment fill-up state in two places. The chosen amount is an int in a private
 * preferences file. The stations in range and a scanned flag are static fields that last only as
 * long as the process. The many getters and savers are aliases over one read path and one write
 * path, so all of them see the same amount. loadPaymentValues reads the stored pay options through
 * a DatabaseTask and marks the option equal to the stored amount.
 */
package com.telnono.motoristphoenix.business.payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.telnono.motoristphoenix.database.dao.mpp.PaymentValueDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fill-up session of mobile payments: the fuelling amount the user chose (kept in the
 * preferences), the amounts to choose from (the stored pay options) and the stations found in
 * range at check-in.
 */
public class PaymentValueStore {
    private static final String PREFERENCES = "payment_value_store";
    private static final String KEY_VALUE = "payment_value";

    /**
     * Starts empty and is never null after setStations. The list passed in is kept as given, not
     * copied.
     */
    private static List<Station> stations = new ArrayList<>();
    private static boolean codeScanned;

    private static SharedPreferences getPreferences() {
        return PhoenixApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The chosen fuelling amount, or null when none is chosen. */
    public static PaymentValue getPaymentValue() {
        SharedPreferences preferences = getPreferences();
        // contains separates "none chosen" from a stored 0, so the default 0 is never returned for
        // a missing key. Example: a stored 50 gives new PaymentValue(50).
        return preferences.contains(KEY_VALUE) ? new PaymentValue(preferences.getInt(KEY_VALUE, 0)) : null;
    }

    public static PaymentValue getSelectedValue() {
        return getPaymentValue();
    }

    public static PaymentValue getSelectedPaymentValue() {
        return getPaymentValue();
    }

    public static PaymentValue getFuellingValue() {
        return getPaymentValue();
    }

    public static PaymentValue getCheckInData() {
        return getPaymentValue();
    }

    private static void store(PaymentValue paymentValue) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null object and a null value both remove the key, so a later read returns null rather
        // than a value of 0.
        if (paymentValue == null || paymentValue.getValue() == null) {
            editor.remove(KEY_VALUE);
        } else {
            editor.putInt(KEY_VALUE, paymentValue.getValue());
        }
        editor.apply();
    }

    /**
     * The callback gets the same object that was passed in, even when it is null.
     */
    public static void setPaymentValue(PaymentValue paymentValue, ResponseCallback<PaymentValue> callback) {
        store(paymentValue);
        if (callback != null) {
            callback.onSuccess(paymentValue);
        }
    }

    public static void savePaymentValue(PaymentValue paymentValue, SingleResponseCallback<PaymentValue> callback) {
        store(paymentValue);
        ListenerUtil.notifyDbResult(callback, paymentValue);
    }

    public static void saveSelectedValue(PaymentValue paymentValue, SingleResponseCallback<PaymentValue> callback) {
        savePaymentValue(paymentValue, callback);
    }

    public static void selectPaymentValue(PaymentValue paymentValue, SingleResponseCallback<PaymentValue> callback) {
        savePaymentValue(paymentValue, callback);
    }

    public static void resetPaymentValue() {
        store(null);
    }

    /** The stored pay options, the chosen one marked as selected. */
    public static void loadPaymentValues(SingleResponseCallback<List<PaymentValue>> callback) {
        new DatabaseTask<Void, List<PaymentValue>>(callback) {
            @Override
            protected List<PaymentValue> dbOperation(Void... params) throws SQLException {
                // Reads the chosen amount for each load, so the marks follow the latest selection.
                List<PaymentValue> values = new PaymentValueDao().selectAll();
                PaymentValue chosen = getPaymentValue();
                for (PaymentValue value : values) {
                    // Each row's flag is overwritten on every load, so no selection carries over
                    // from an earlier load. Matching depends on PaymentValue.equals.
                    value.setSelected(value.equals(chosen));
                }
                return values;
            }
        }.execute();
    }

    /** A fill-up QR code reads "station id#pump id". */
    public static String getQrPattern() {
        // Checked with String.matches, "12#3" fits, while "12#", "#3" and "1#2#3" do not.
        return "[^#]+#[^#]+";
    }

    public static List<Station> getStations() {
        return stations;
    }

    public static void setStations(List<Station> stationsInRange) {
        // A null argument becomes an empty list, so getStations never returns null.
        stations = stationsInRange != null ? stationsInRange : new ArrayList<Station>();
    }

    public static void setCodeScanned(boolean scanned) {
        codeScanned = scanned;
    }
}
