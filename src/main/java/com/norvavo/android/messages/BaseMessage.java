/*
 * Builds one message as a JSON object that starts with its type and timestamp; further keys are
 * added through the chainable put.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * One entry of a packet's "messages" array.
 */
public class BaseMessage {

    final JSONObject json = new JSONObject();

    public BaseMessage(String type, long timestamp) {
        JsonUtils.safePut(json, "type", type);
        JsonUtils.safePut(json, "timestamp", timestamp);
    }

    /**
     * Returns this so calls can be chained; a key that is already present is overwritten.
     */
    public BaseMessage put(String key, Object value) {
        JsonUtils.safePut(json, key, value);
        return this;
    }

    public JSONObject toJson() {
        return json;
    }
}
