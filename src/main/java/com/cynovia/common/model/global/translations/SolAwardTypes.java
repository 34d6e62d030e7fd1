package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with three String fields that start as null. No award type itself is stored here,
 * only the text around its selection.
 */
public final class SolAwardTypes {
    /**
     * Screen top title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Screen section title
     */
    @SerializedName("section_award_type")
    public String sectionAwardType;
    /**
     * Button "Select award" label
     */
    @SerializedName("button_select_award")
    public String buttonSelectAward;
}
