/*
 * Gson holder for a screen's top title and subtitle, read from top_title and top_subtitle.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SolLogIn {
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("top_subtitle")
    public String topSubtitle;
}
