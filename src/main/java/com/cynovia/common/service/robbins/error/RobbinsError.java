package com.cynovia.common.service.robbins.error;

import com.google.gson.annotations.SerializedName;

/**
 * Read from the "odata.error" object. Its message holds a language tag and the text.
 */
public class RobbinsError {

    @SerializedName("code")
    private String code;

    public RobbinsMessage getMessage() {
        return message;
    }

    @SerializedName("message")
    private RobbinsMessage message;

    /**
     * Whatever the server sends under "details"; only its text form is used.
     */
    @SerializedName("details")
    private Object details;

    public Object getDetails() {
        return details;
    }

}
