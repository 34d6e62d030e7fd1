/*
 * Holds text strings that Gson fills from a JSON object by @SerializedName key, leaving a field
 * null when its key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class JalreVioLormeTix {

    /**
     * Gson reads title_loyalty_feedback into titleLormeTix, so the quoted key, not the field name,
     * must match the JSON.
     */
    @SerializedName("title_loyalty_feedback")
    public String titleLormeTix;

    /**
     * emailTitle is bound to the email_subject key despite its different name.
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
