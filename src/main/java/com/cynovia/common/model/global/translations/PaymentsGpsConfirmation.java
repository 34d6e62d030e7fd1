/*
 * Carries the labels for a confirmation screen that lists the payment method, pump number and
 * fuelling value, plus confirm and change-card buttons. Gson fills each field from its annotated
 * key. The fuelling value has separate title and subtitle keys, while the pump number has a title
 * and a separate confirmation text.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsGpsConfirmation {
    @SerializedName("title")
    public String title;
    @SerializedName("payment_method_title")
    public String paymentMethodTitle;
    @SerializedName("pump_number_title")
    public String pumpNumberTitle;
    @SerializedName("pump_number_confirmation_text")
    public String pumpNumberConfirmationText;
    @SerializedName("fuelling_value_title")
    public String fuellingValueTitle;
    @SerializedName("fuelling_value_subtitle")
    public String fuellingValueSubtitle;
    @SerializedName("button_confirm")
    public String buttonConfirm;
    @SerializedName("change_card")
    public String changeCard;
}
