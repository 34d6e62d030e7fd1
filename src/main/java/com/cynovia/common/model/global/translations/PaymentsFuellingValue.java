/*
 * Supplies the strings for a screen that chooses a fuelling value, bound by Gson from JSON keys.
 * The up_to, swipe hint, continue and confirm labels, selection alert and dispense tip are all
 * independent fields, and each one is null when its key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsFuellingValue {
    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("up_to")
    public String upTo;
    
    @SerializedName("text_swipe_left")
    public String textSwipeLeft;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("button_confirm")
    public String buttonConfirm;

    @SerializedName("alert_message_fuel_amount_selected")
    public String alertMessageFuelAmountSelected;

    @SerializedName("text_dispense_amount_tip")
    public String textDispenseAmountTip;
}
