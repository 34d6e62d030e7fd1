/*
 * A title and subtitle pair filled by Gson from the keys "title" and "subtitle"; a missing key
 * leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ChinaSSOLoyaltyLogout {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;
}
