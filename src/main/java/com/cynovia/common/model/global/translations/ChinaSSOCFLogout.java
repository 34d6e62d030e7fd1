/*
 * A title and subtitle pair that Gson binds to the JSON keys "title" and "subtitle".
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ChinaSSOCFLogout {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;
}
