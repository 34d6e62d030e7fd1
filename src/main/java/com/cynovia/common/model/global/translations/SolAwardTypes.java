package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with three String fields that start as null. No award type itself is stored here,
 * only the text around its selection.
 */
public final class SolAwardTypes {
    /**
     * Screen top title
     */
    @c(a = "top_title")
    public String topTitle;
    /**
     * Screen section title
     */
    @c(a = "section_award_type")
    public String sectionAwardType;
    /**
     * Button "Select award" label
     */
    @c(a = "button_select_award")
    public String buttonSelectAward;
}
