package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds public String fields, each null until assigned. The continue and skip strings are
 * separate.
 */
public class DriveSelectBusiness {

    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "search_hint")
    public String searchHint;

    @c(a = "no_results_text")
    public String noResultsText;

    @c(a = "continue_button")
    public String continueButton;

    @c(a = "skip_button")
    public String skipButton;
}
