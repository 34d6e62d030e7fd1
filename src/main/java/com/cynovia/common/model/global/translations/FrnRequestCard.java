package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * The five address placeholders are separate fields, and none is derived from another, so each one
 * must be filled on its own. The annotation value "button_ok" appears here and also in SolCatalog,
 * FrnSignUp and SolSetupPassword. Each class keeps its own field, so setting one copy leaves the
 * others null.
 */
public final class FrnRequestCard {
    /**
     * Title
     */
    @SerializedName("title_request")
    public String titleRequest;
    /**
     * Request button label
     */
    @SerializedName("button_request")
    public String buttonRequest;
    /**
     * OK button label
     */
    @SerializedName("button_ok")
    public String buttonOk;
    /**
     * Main text
     */
    @SerializedName("text_splash")
    public String textSplash;
    /**
     * Address one placeholder
     */
    @SerializedName("placeholder_address_one")
    public String placeholderAddressOne;
    /**
     * Address two placeholder
     */
    @SerializedName("placeholder_address_two")
    public String placeholderAddressTwo;
    /**
     * City placeholder
     */
    @SerializedName("placeholder_city")
    public String placeholderCity;
    /**
     * State placeholder
     */
    @SerializedName("placeholder_state")
    public String placeholderState;
    /**
     * ZIP placeholder
     */
    @SerializedName("placeholder_zip")
    public String placeholderZip;
    /**
     * Alert message required fields
     */
    @SerializedName("alert_required_fields")
    public String alertRequiredFields;
    /**
     * Alert message no internet connection
     */
    @SerializedName("alert_no_internet_request")
    public String alertNoInternetRequest;
}
