/*
 * Holds the title, body text and button label of one dialog. Gson fills each field from the JSON
 * key named in its annotation.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class BackendCheck {
    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_text")
    public String dialogText;
    @SerializedName("dialog_button")
    public String dialogButton;
}
