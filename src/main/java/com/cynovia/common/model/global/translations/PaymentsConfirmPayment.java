package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsConfirmPayment {
    //region Strings

    @SerializedName("confirm_button")
    public String confirmButton;
    @SerializedName("fuel_amount")
    public String fuelAmount;
    @SerializedName("nozzle_number")
    public String nozzleNumber;
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("total_to_pay")
    public String totalToPay;
    /**
     * The prompt_exit_confirm keys form one prompt of title, text and two buttons, but nothing
     * here checks that all four are present.
     */
    @SerializedName("prompt_exit_confirm_title")
    public String promptExitConfirmTitle;
    @SerializedName("prompt_exit_confirm_exit")
    public String promptExitConfirmExit;
    @SerializedName("prompt_exit_confirm_cancel")
    public String promptExitConfirmCancel;
    @SerializedName("prompt_exit_confirm_text")
    public String promptExitConfirmText;

    //endregion
}
