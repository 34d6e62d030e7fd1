package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Only three button labels are read from this object.
 */
public final class PaymentsWalkthrough {
    @SerializedName("button_title_continue")
    public String buttonTitleContinue;
    @SerializedName("button_title_login")
    public String buttonTitleLogin;
    @SerializedName("button_title_register")
    public String buttonTitleRegister;

    public PaymentsWalkthrough() {}
}
