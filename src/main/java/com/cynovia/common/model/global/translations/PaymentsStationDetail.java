/*
 * Gson model with two Strings; the change_button_title key maps to a field named just change.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsStationDetail {
    @SerializedName("change_button_title")
    public String change;
    @SerializedName("purchase_fuel")
    public String purchaseFuel;

    public PaymentsStationDetail() {}
}
