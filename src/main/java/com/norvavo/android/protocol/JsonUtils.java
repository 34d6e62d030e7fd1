package com.norvavo.android.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * JSONObject.put without the checked exception; a value it refuses (NaN, infinity) is left out.
     */
    public static void safePut(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
