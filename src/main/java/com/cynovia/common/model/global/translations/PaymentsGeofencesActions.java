/*
 * Holds the action labels for geofence prompts, one field per JSON key, with Gson leaving a field
 * null when its key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsGeofencesActions {
    @SerializedName("pay_fuag")
    public String payFuag;
    @SerializedName("see_available_offers")
    public String seeAvailableOffers;
    @SerializedName("open_loyalty")
    public String openLoyalty;
    @SerializedName("dismiss_button")
    public String dismissButton;
}
