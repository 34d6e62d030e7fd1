/*
 * Two strings read by Gson from the actionbar_title and actionbar_subtitle keys; either stays null
 * if absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageLogin {
    @SerializedName("actionbar_title")
    public String actionbarTitle;
    @SerializedName("actionbar_subtitle")
    public String actionbarSubtitle;
}
