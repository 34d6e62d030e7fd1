package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * This class is not final, unlike most Sol classes here. Both fields start as null.
 */
public class SolGiftCatalogue {
    /**
     * Screen title
     */
    @c(a = "screen_title")
    public String screenTitle;
    /**
     * Screen subtitle
     */
    @c(a = "screen_subtitle")
    public String screenSubtitle;
}
