/*
 * Gson-mapped response whose "info" object carries an authorization state, alongside "code",
 * "error" and "state" strings; getErrorCode overrides CpErrorResponse to return the "code" value.
 */
package com.telnono.motoristphoenix.service.chinasso;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;

public class VersionCode extends CpErrorResponse{
    
    @SerializedName("info")
    Info info;
    @SerializedName("code")
    String errorCode;
    @SerializedName("error")
    String error;
    @SerializedName("state")
    String state;

    public Info getInfo() {
        return info;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }
}
