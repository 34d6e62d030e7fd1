/*
 * Holds a title, description and button label that Gson fills from the keys title,
 * text_description and button. The getters return these fields unchanged, including null for a
 * missing key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoDriveDisplayName {

    @SerializedName("title")
    public String title;
    @SerializedName("text_description")
    public String textDescription;
    @SerializedName("button")
    public String button;

    public String getButton() {
        return this.button;
    }

    public String getTextDescription() {
        return this.textDescription;
    }

    public String getTitle() {
        return this.title;
    }
}
