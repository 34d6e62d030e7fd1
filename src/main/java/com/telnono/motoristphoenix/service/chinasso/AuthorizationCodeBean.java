/*
 * Gson-mapped response carrying an authorization code, either at top level or inside the nested
 * "info" object, plus "code", "error" and "state" strings; getErrorCode overrides CpErrorResponse
 * to return "code".
 */
package com.telnono.motoristphoenix.service.chinasso;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;

public class AuthorizationCodeBean extends CpErrorResponse {
    
    @SerializedName("info")
    InfoAuthorizationCode info;
    @SerializedName("authorizationCode")
    String authorizationCode;
    @SerializedName("code")
    String errorCode;
    @SerializedName("error")
    String error;
    @SerializedName("state")
    String state;

    @Override
    public String getErrorCode() {
        return errorCode;
    }
}
