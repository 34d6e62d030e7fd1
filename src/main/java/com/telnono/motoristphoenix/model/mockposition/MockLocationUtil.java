/*
 * Saves one mock location in a private shared preferences file and reads it back. The id marks
 * whether anything is stored: -1, the read default, means nothing saved. The preferences handle is
 * fetched lazily from PhoenixApplication on first use by either method and then kept in a static
 * field.
 */
package com.telnono.motoristphoenix.model.mockposition;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynovia.common.PhoenixApplication;

/**
 * Stores and reads the mock location in shared preferences.
 */
public class MockLocationUtil {
    private static final String KEY_MOCK_LOCATION = "MOCK_LOCATION_DEBUG";
    private static final String KEY_ID = "MOCK_LOCATION_ID";
    private static final String KEY_TITLE = "MOCK_LOCATION_TITLE";
    private static final String KEY_LATITUDE = "MOCK_LOCATION_LATITUDE";
    private static final String KEY_LONGITUDE = "MOCK_LOCATION_LONGITUDE";
    private static final String KEY_IS_SELECTED = "MOCK_LOCATION_IS_SELECTED";

    private static SharedPreferences preferences;

    /**
     * A null location is ignored and leaves any stored values unchanged.
     */
    public static void cacheLocation(MockLocation location) {
        if (location != null) {
            if (preferences == null) {
                preferences = PhoenixApplication.getInstance().getSharedPreferences(KEY_MOCK_LOCATION, Context.MODE_PRIVATE);
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(KEY_ID, location.getId());
            editor.putString(KEY_TITLE, location.getTitle());
            // Coordinates are stored as text from string concatenation, so 31.23 becomes "31.23"
            // and getCachedLocation parses it back with Double.valueOf.
            editor.putString(KEY_LATITUDE, location.getLatitude() + "");
            editor.putString(KEY_LONGITUDE, location.getLongitude() + "");
            editor.putBoolean(KEY_IS_SELECTED, location.isSelected());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following getCachedLocation already sees the new values.
            editor.apply();
        }
    }

    public static MockLocation getCachedLocation() {
        if (preferences == null) {
            preferences = PhoenixApplication.getInstance().getSharedPreferences(KEY_MOCK_LOCATION, Context.MODE_PRIVATE);
        }
        MockLocation location = new MockLocation();
        // With no saved id, getInt returns -1 and the method returns null, which MockLocationCache
        // reads as nothing stored.
        location.setId(preferences.getInt(KEY_ID, -1));
        if (-1 != location.getId()) {
            location.setTitle(preferences.getString(KEY_TITLE, ""));
            String latitude = preferences.getString(KEY_LATITUDE, "");
            // A missing or empty coordinate becomes 0.0 instead of failing to parse.
            if (TextUtils.isEmpty(latitude)) {
                location.setLatitude(0d);
            } else {
                location.setLatitude(Double.valueOf(latitude));
            }
            String longitude = preferences.getString(KEY_LONGITUDE, "");
            if (TextUtils.isEmpty(longitude)) {
                location.setLongitude(0d);
            } else {
                location.setLongitude(Double.valueOf(longitude));
            }
            // A missing flag reads as not selected.
            location.setSelected(preferences.getBoolean(KEY_IS_SELECTED, false));
            return location;
        } else {
            return null;
        }
    }
}
