/*
 * The message and two button labels of a restore prompt. Gson fills each field from its annotated
 * key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Dashboard {
    @SerializedName("restore_message")
    public String restoreMessage;
    @SerializedName("restore_ok")
    public String restoreOk;
    @SerializedName("restore_cancel")
    public String restoreCancel;
}
