/*
 * Two about-screen strings filled by Gson; either is null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SettingsAbout {

    @SerializedName("title_about")
    public String titleAbout;
    @SerializedName("text_about")
    public String textAbout;
}
