/*
 * Carries the localized text for a form that asks for a nozzle number and a fuel amount, filled by
 * Gson from the keys in the annotations. Each of the two inputs has its own prompt, syntax-error
 * message and placeholder, bound from separate keys, so a missing key empties only that one
 * string.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsEnterFuelInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("prompt_nozzle_number")
    public String promptNozzleNumber;
    @SerializedName("prompt_nozzle_number_syntax_error")
    public String promptNozzleNumberSyntaxError;
    @SerializedName("placeholder_nozzle_number")
    public String placeholderNozzleNumber;
    @SerializedName("prompt_fuel_amount")
    public String promptFuelAmount;
    @SerializedName("prompt_fuel_amount_syntax_error")
    public String promptFuelAmountSyntaxError;
    @SerializedName("placeholder_fuel_amount")
    public String placeholderFuelAmount;
    @SerializedName("button_continue")
    public String buttonContinue;
    @SerializedName("transaction_error")
    public String transactionError;
    @SerializedName("loyalty_inactive_pop_up_title")
    public String loyaltyInactivePopUpTitle;
    /**
     * The field is spelled SubTitle while its key ends in subtitle; Gson binds through the
     * annotation value, so the Java name can change freely but editing the quoted key breaks the
     * binding.
     */
    @SerializedName("loyalty_inactive_pop_up_subtitle")
    public String loyaltyInactivePopUpSubTitle;
}
