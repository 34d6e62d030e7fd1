/*
 * Holds the SSO authorization code reply that Gson fills from the JSON keys "authorizationCode"
 * and "stat".
 */
package com.telnono.motoristphoenix.model.chinasso;

import com.google.gson.annotations.SerializedName;

/**
 * The SSO authorization code response.
 */
public class SsoCodeResponse {
    /**
     * Authorization code.
     */
    @SerializedName("authorizationCode")
    String authorizationCode;

    /**
     * Call status.
     */
    @SerializedName("stat")
    String stat;

    /**
     * Null if the reply had no "authorizationCode" key.
     */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getStat() {
        return stat;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
