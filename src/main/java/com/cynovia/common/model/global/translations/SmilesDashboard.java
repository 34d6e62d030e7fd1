/*
 * Holds card_title and card_subtitle, filled by Gson; each is null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SmilesDashboard {

    @SerializedName("card_title")
    public String cardTitle;
    @SerializedName("card_subtitle")
    public String cardSubtitle;
}
