/*
 * Keeps one vehicle as JSON under a single key of a private preferences file and reconciles it
 * with vehicle data from callers. Each public method reads and parses the stored vehicle again,
 * may replace or clear it, and passes the resulting vehicle (or null) to the caller's callback.
 * Writes use apply. Android updates the in-memory preferences at once and writes the file in the
 * background, so a read right after a write in the same process sees the new value.
 */
package com.telnono.motoristphoenix.business.challenge;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.mgcommon.async.callback.ActivityResponseCallback;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveVehicle;

import java.util.List;

/**
 * The vehicle the user drives with in Drive, kept on the device. It follows the MiGarage list: a
 * removed vehicle is dropped and a synced list refreshes its name and pictures.
 */
public class ShelldriveVehicleLoader {

    private static final String PREFERENCES = "shelldriveVehicle";
    private static final String KEY_MAIN_VEHICLE = "mainVehicle";

    /**
     * Calls onStart, onSuccess and onFinish in that order on the calling thread. onSuccess gets
     * null when nothing is stored.
     */
    public static void loadMainVehicle(ActivityResponseCallback<ShelldriveVehicle> callback) {
        callback.onStart();
        callback.onSuccess(readMainVehicle());
        callback.onFinish();
    }

    /**
     * Saving null removes the key, so it works as a clear. The listener may be null.
     */
    public static void saveVehicle(ShelldriveVehicle vehicle, ResponseListener<ShelldriveVehicle> listener) {
        writeMainVehicle(vehicle);
        if (listener != null) {
            listener.onResponse(vehicle);
        }
    }

    /**
     * Clears the stored vehicle only when its id equals the given vehicle's id. The listener then
     * gets null, or the unchanged vehicle when the ids differ.
     */
    public static void deleteVehicle(RobbinsVehicle vehicle, ResponseListener<ShelldriveVehicle> listener) {
        ShelldriveVehicle mainVehicle = readMainVehicle();
        if (mainVehicle != null && mainVehicle.getRobbinsId() != null && mainVehicle.getRobbinsId().equals(vehicle.getRobbinsId())) {
            writeMainVehicle(null);
            mainVehicle = null;
        }
        if (listener != null) {
            listener.onResponse(mainVehicle);
        }
    }

    /**
     * Example: stored id "A" and list [B, A] stores a fresh vehicle built from A. A list without
     * A, an empty list, or a stored vehicle with a null id clears the store. A null list leaves it
     * as it was.
     */
    public static void syncVehicles(List<RobbinsVehicle> vehicles, ResponseListener<ShelldriveVehicle> listener) {
        ShelldriveVehicle mainVehicle = readMainVehicle();
        if (mainVehicle != null && vehicles != null) {
            ShelldriveVehicle synced = null;
            for (RobbinsVehicle vehicle : vehicles) {
                if (mainVehicle.getRobbinsId() != null && mainVehicle.getRobbinsId().equals(vehicle.getRobbinsId())) {
                    synced = new ShelldriveVehicle(vehicle);
                    break;
                }
            }
            writeMainVehicle(synced);
            mainVehicle = synced;
        }
        if (listener != null) {
            listener.onResponse(mainVehicle);
        }
    }

    private static SharedPreferences getPreferences() {
        return PhoenixApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static ShelldriveVehicle readMainVehicle() {
        // A missing key gives null, which the callers read as "no vehicle".
        String json = getPreferences().getString(KEY_MAIN_VEHICLE, null);
        return json != null ? new Gson().fromJson(json, ShelldriveVehicle.class) : null;
    }

    private static void writeMainVehicle(ShelldriveVehicle vehicle) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (vehicle != null) {
            editor.putString(KEY_MAIN_VEHICLE, new Gson().toJson(vehicle));
        } else {
            editor.remove(KEY_MAIN_VEHICLE);
        }
        editor.apply();
    }
}
