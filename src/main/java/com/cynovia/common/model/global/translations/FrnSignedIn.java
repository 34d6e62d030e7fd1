package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with five String fields, all null until assigned. "link_log_out", "text_last_update"
 * and "label_point_balance" also appear in SolSignedIn, and the last two in SolTransactions as
 * well. Each class keeps its own copy.
 */
public final class FrnSignedIn {
    /**
     * Request a card button label
     */
    @SerializedName("button_request_card")
    public String buttonRequestCard;
    /**
     * HTML link log out label
     */
    @SerializedName("link_log_out")
    public String linkLogOut;
    /**
     * Last update date label
     */
    @SerializedName("text_last_update")
    public String textLastUpdate;
    /**
     * HTML link about bonus miles label
     */
    @SerializedName("link_about_bonus_miles")
    public String linkAboutBonusMiles;
    /**
     * Points balance label
     */
    @SerializedName("label_point_balance")
    public String labelPointBalance;
}
