/*
 * Holds one text string that Gson reads from the title_language key, or null if that key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class WelcomeLanguageSelect {

    @SerializedName("title_language")
    public String titleLanguage;
}
