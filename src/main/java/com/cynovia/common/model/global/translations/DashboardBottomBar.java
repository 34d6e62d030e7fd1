/*
 * Bottom-bar texts for the logged-in and logged-out loyalty states plus a total points subtitle,
 * all bound by Gson to their annotated keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DashboardBottomBar {

    @SerializedName("title_loyalty_logged_in")
    public String titleLoyaltyLoggedIn;

    @SerializedName("title_loyalty_logged_out")
    public String titleLoyaltyLoggedOut;

    @SerializedName("subtitle_signed_out")
    public String subtitleSignedOut;

    @SerializedName("subtitle_total_points")
    public String subtitleTotalPoints;

}
