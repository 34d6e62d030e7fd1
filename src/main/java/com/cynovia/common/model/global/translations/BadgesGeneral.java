package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * There is no constructor and no default value, so any field left unset stays null. Code reading
 * these strings must handle null.
 */
public class BadgesGeneral {

    @c(a = "prompt_title")
    public String promptTitle;

    @c(a = "prompt_description")
    public String promptDescription;

    @c(a = "prompt_next")
    public String promptNext;

    @c(a = "prompt_ok")
    public String promptOk;

    @c(a = "snackbar_title")
    public String snackbarTitle;

    @c(a = "snackbar_subtitle")
    public String snackbarSubtitle;

    @c(a = "mystery_badge_name")
    public String mysteryBadgeName;

    @c(a = "share_title")
    public String shareTitle;

    @c(a = "share_description")
    public String shareDescription;

    @c(a = "share_promo_text")
    public String sharePromoText;

    @c(a = "share_app_name")
    public String shareAppName;

}
