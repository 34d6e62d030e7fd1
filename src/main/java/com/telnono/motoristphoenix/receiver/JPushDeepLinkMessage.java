/*
 * Read-only holder for a push payload: message text, deep link type and deep link parameter. Gson
 * fills it from those keys, and it exposes getters only.
 */
package com.telnono.motoristphoenix.receiver;

import com.google.gson.annotations.SerializedName;

public class JPushDeepLinkMessage {

    @SerializedName("message")
    private String message;

    @SerializedName("deepLinkParameter")
    private String deepLinkParameter;

    @SerializedName("deepLinkType")
    private String deepLinkType;

    public String getDeepLinkParameter() {
        return deepLinkParameter;
    }

    public String getDeepLinkType() {
        return deepLinkType;
    }

    public String getMessage() {
        return message;
    }

}
