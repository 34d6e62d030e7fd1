/*
 * Gson reads the keys "title" and "subtitle" into the two fields, the same shape as the other
 * logout text classes.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ChinaSSOPaymentsLogout {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;
}
