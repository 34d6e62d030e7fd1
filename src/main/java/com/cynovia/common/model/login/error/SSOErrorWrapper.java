package com.cynovia.common.model.login.error;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth error answer of the SSO server: {"error": ..., "error_description": ...}.
 */
public class SSOErrorWrapper {

    @SerializedName("error")
    private String error;

    @SerializedName("error_description")
    private String errorDescription;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
