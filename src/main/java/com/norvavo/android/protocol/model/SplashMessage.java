package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Message the server asks to show at start; stored as JSON in the preferences.
 */
public class SplashMessage {

    String title;
    String message;

    public static SplashMessage fromJson(JSONObject json) {
        SplashMessage splash = new SplashMessage();
        splash.title = json.optString("title", null);
        splash.message = json.optString("message", null);
        return splash;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "title", title);
        JsonUtils.safePut(json, "message", message);
        return json;
    }
}
