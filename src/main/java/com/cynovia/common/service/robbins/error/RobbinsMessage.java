/*
 * Error message text in value, with lang naming its language, read by Gson.
 */
package com.cynovia.common.service.robbins.error;

import com.google.gson.annotations.SerializedName;

public class RobbinsMessage {

    @SerializedName("lang")
    private String lang;

    @SerializedName("value")
    private String value;
}
