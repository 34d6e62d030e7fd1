package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the screen shown once the SSO account is set up; text takes the e-mail address.
 */
public class SsoSetupCompleted {
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("button")
    public String button;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }
}
