/*
 * Gson holder for a set of translated texts; each public field is filled from the key in its
 * annotation and stays null when that key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class Frn {
    @SerializedName("frn_title")
    public String frnTitle;
    @SerializedName("frn_subtitle")
    public String frnSubtitle;
    @SerializedName("title_frn")
    public String titleFrn;
    @SerializedName("subtitle_frn")
    public String subtitleFrn;
    @SerializedName("text_frn_read_more")
    public String textFrnReadMore;
}
