/*
 * Gson response that reads a user-info object from the JSON key "result" and error text and code
 * from "error" and "code", overriding getErrorCode to return this class's own code field.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

public class CpUserInfoResponse extends CpErrorResponse{

    @SerializedName("result")
    CpUserInfo cpUserInfo;

    @SerializedName("error")
    String error;

    @SerializedName("code")
    String errorCode;

    public CpUserInfo getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(CpUserInfo cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }
}
