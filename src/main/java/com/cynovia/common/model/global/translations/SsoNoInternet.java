/*
 * Holds a title and top and bottom texts, mapped from title, text_top and text_bottom. Each getter
 * returns its field unchanged, so a missing key yields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoNoInternet {

    @SerializedName("title")
    public String title;
    @SerializedName("text_top")
    public String textTop;
    @SerializedName("text_bottom")
    public String textBottom;

    public String getTextBottom() {
        return this.textBottom;
    }

    public String getTextTop() {
        return this.textTop;
    }

    public String getTitle() {
        return this.title;
    }
}
