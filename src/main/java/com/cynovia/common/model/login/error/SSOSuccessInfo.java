package com.cynovia.common.model.login.error;

import com.google.gson.annotations.SerializedName;

/**
 * The message of a successful SSO call, under the JSON key "info".
 */
public class SSOSuccessInfo {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
