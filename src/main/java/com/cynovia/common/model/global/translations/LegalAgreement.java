/*
 * A single continue-button label, bound by Gson to "continue_button".
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class LegalAgreement {

    @SerializedName("continue_button")
    public String continueButton;

}
