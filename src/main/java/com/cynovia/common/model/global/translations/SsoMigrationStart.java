/*
 * Holds the start-screen strings: a title, a description, labels for old-user and new-user
 * buttons, read-more text and a generic button. Gson fills them by key, and missing keys stay
 * null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoMigrationStart {

    @SerializedName("text_title")
    public String textTitle;
    @SerializedName("text_description")
    public String textDescription;
    @SerializedName("button_old_user")
    public String buttonOldUser;
    @SerializedName("button_new_user")
    public String buttonNewUser;
    @SerializedName("text_read_more")
    public String textReadMore;
    /**
     * Unlike the other fields, button has no getter, so callers reach it only through the public
     * field.
     */
    @SerializedName("button")
    public String button;

    public String getButtonNewUser() {
        return this.buttonNewUser;
    }

    public String getButtonOldUser() {
        return this.buttonOldUser;
    }

    public String getTextDescription() {
        return this.textDescription;
    }

    public String getTextReadMore() {
        return this.textReadMore;
    }

    public String getTextTitle() {
        return this.textTitle;
    }
}
