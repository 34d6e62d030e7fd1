/*
 * Holds the splash-screen title, subtitle, text and button, plus text_change_terms and
 * language_select, all filled by Gson. Missing keys leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SplashScreen {

    @SerializedName("title_splash")
    public String titleSplash;
    @SerializedName("subtitle_splash")
    public String subtitleSplash;
    @SerializedName("text_splash")
    public String textSplash;
    @SerializedName("button_splash")
    public String buttonSplash;
    @SerializedName("text_change_terms")
    public String textChangeTerms;
    @SerializedName("language_select")
    public String languageSelect;
}
