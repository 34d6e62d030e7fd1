package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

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
    @c(a = "title_request")
    public String titleRequest;
    /**
     * Request button label
     */
    @c(a = "button_request")
    public String buttonRequest;
    /**
     * OK button label
     */
    @c(a = "button_ok")
    public String buttonOk;
    /**
     * Main text
     */
    @c(a = "text_splash")
    public String textSplash;
    /**
     * Address one placeholder
     */
    @c(a = "placeholder_address_one")
    public String placeholderAddressOne;
    /**
     * Address two placeholder
     */
    @c(a = "placeholder_address_two")
    public String placeholderAddressTwo;
    /**
     * City placeholder
     */
    @c(a = "placeholder_city")
    public String placeholderCity;
    /**
     * State placeholder
     */
    @c(a = "placeholder_state")
    public String placeholderState;
    /**
     * ZIP placeholder
     */
    @c(a = "placeholder_zip")
    public String placeholderZip;
    /**
     * Alert message required fields
     */
    @c(a = "alert_required_fields")
    public String alertRequiredFields;
    /**
     * Alert message no internet connection
     */
    @c(a = "alert_no_internet_request")
    public String alertNoInternetRequest;
}
