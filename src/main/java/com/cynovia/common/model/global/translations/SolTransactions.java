package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with five String fields, all null until assigned. "label_point_balance" and
 * "text_last_update" are shared with SolSignedIn and FrnSignedIn, but these fields are filled
 * independently.
 */
public final class SolTransactions {
    /**
     * Screen top title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Screen top subtitle
     */
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * No station name label
     */
    @SerializedName("no_station_name")
    public String noStationName;
    /**
     * Points balance label
     */
    @SerializedName("label_point_balance")
    public String labelPointBalance;
    /**
     * Last update date label
     */
    @SerializedName("text_last_update")
    public String textLastUpdate;
}
