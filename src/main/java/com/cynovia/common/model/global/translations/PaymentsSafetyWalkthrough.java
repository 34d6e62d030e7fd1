/*
 * Gson fills each String here from the JSON key named in its @SerializedName annotation, and a key
 * absent from the input leaves that field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSafetyWalkthrough {
    @SerializedName("button_continue")
    public String buttonContinue;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("check_text_hsse")
    public String checkTextHsse;
    @SerializedName("description_page_1")
    public String descriptionPage1;
    @SerializedName("description_page_2")
    public String descriptionPage2;
    @SerializedName("description_page_3")
    public String descriptionPage3;
    @SerializedName("description_page_hsse")
    public String descriptionPageHsse;
    @SerializedName("link_page_3")
    public String linkPage3;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * The key and the field name put their words in a different order. Renaming the field is
     * harmless, but editing the annotation string breaks the match with the JSON.
     */
    @SerializedName("hsse_top_subtitle")
    public String topSubtitleHsse;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSafetyWalkthrough() {
    }
}
