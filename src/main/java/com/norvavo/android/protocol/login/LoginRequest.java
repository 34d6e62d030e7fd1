package com.norvavo.android.protocol.login;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Body of the login call: which device asks, and the condition its session started in.
 */
public class LoginRequest {

    final String deviceId;
    String initialCondition;

    public LoginRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInitialCondition(String initialCondition) {
        this.initialCondition = initialCondition;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "device_id", deviceId);
        JsonUtils.safePut(json, "initial_condition", initialCondition);
        return json;
    }
}
