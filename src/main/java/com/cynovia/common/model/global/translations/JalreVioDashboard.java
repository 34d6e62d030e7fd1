/*
 * Holds text strings that Gson fills by @SerializedName key; a key absent from the JSON leaves its
 * field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class JalreVioDashboard {

    @SerializedName("title_feedback")
    public String titleFeedback;

    @SerializedName("subtitle_feedback")
    public String subtitleFeedback;

    @SerializedName("text_feedback")
    public String textFeedback;

    @SerializedName("button_application_feedback")
    public String buttonApplicationFeedback;

    /**
     * buttonLormeTix and buttonBranoRix read the loyalty and mpp keys; only the quoted keys must
     * match the JSON.
     */
    @SerializedName("button_loyalty_feedback")
    public String buttonLormeTix;

    @SerializedName("button_mpp_feedback")
    public String buttonBranoRix;

    @SerializedName("button_station_feedback")
    public String buttonStationFeedback;

    @SerializedName("text_no_connection_tell")
    public String textNoConnectionTell;

}
