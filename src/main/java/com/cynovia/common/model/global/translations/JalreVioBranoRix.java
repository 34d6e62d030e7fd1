/*
 * Holds text strings that Gson fills from a JSON object by @SerializedName key, leaving a field
 * null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class JalreVioBranoRix {

    /**
     * The field name and the key differ here: Gson reads title_mpp_feedback into titleBranoRix, so
     * renaming the field is harmless but editing the key string changes what is read.
     */
    @SerializedName("title_mpp_feedback")
    public String titleBranoRix;

    /**
     * emailTitle is bound to the email_subject key, not to a key named after the field.
     */
    @SerializedName("email_subject")
    public String emailTitle;

    @SerializedName("placeholder_feedback")
    public String placeholderFeedback;

    @SerializedName("link_terms")
    public String linkTerms;

    @SerializedName("button_ok")
    public String buttonOk;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("text_page_number_1")
    public String textPageNumber1;

    @SerializedName("text_page_number_2")
    public String textPageNumber2;

    @SerializedName("alert_feedback")
    public String alertFeedback;

    @SerializedName("title_thank_you")
    public String titleThankYou;

    @SerializedName("text_thank_you")
    public String textThankYou;

    @SerializedName("card_id")
    public String cardId;

}
