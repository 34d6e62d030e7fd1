/*
 * A single string, read by Gson from the my_message key, null if the key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class MyMessageDetails {
    // region Strings

    @SerializedName("my_message")
    public String myMessage;

    // endregion
}
