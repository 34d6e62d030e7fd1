package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * Error part common to the CP payment backend responses: a code ("0" is success) and a message.
 * Responses that carry their code under another key override getErrorCode.
 */
public class CpErrorResponse {

    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("errorMessage")
    String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
