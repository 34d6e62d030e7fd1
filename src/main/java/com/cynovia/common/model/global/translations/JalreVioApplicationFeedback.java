/*
 * Holds text strings that Gson copies from a JSON object into public fields, matching each field
 * by its @SerializedName key rather than by its Java name. A key absent from the JSON leaves its
 * field null, so any screen reading these fields must cope with null. Keys in the JSON that no
 * field declares are skipped. No logic runs here: callers deserialize once and then read the
 * fields directly.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class JalreVioApplicationFeedback {

    @SerializedName("title_application_feedback")
    public String titleApplicationFeedback;

    @SerializedName("email_subject")
    public String emailSubject;

    @SerializedName("text_feedback")
    public String textFeedback;

    @SerializedName("link_terms")
    public String linkTerms;

    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("button_ok")
    public String buttonOk;

    /**
     * The four page-number texts are scattered through the class, but Gson binds by key, so field
     * order has no effect on parsing and fields may be regrouped freely.
     */
    @SerializedName("text_page_number_1")
    public String textPageNumber1;

    @SerializedName("text_page_number_2")
    public String textPageNumber2;

    @SerializedName("placeholder_feedback")
    public String placeholderFeedback;

    @SerializedName("text_page_number_3")
    public String textPageNumber3;

    @SerializedName("text_feedback_win")
    public String textFeedbackWin;

    @SerializedName("text_page_number_4")
    public String textPageNumber4;

    @SerializedName("text_recommend_to_others")
    public String textRecommendToOthers;

    @SerializedName("text_performance")
    public String textPerformance;

    @SerializedName("text_improve_application")
    public String textImproveApplication;

    @SerializedName("text_content_quality")
    public String textContentQuality;

    @SerializedName("alert_feedback")
    public String alertFeedback;

    /**
     * Each answer label from here down is its own key, so one missing label arrives as null
     * without affecting the others.
     */
    @SerializedName("check_yes")
    public String checkYes;

    @SerializedName("check_no")
    public String checkNo;

    @SerializedName("check_higly_satisfied")
    public String checkHiglySatisfied;

    @SerializedName("check_satisfied")
    public String checkSatisfied;

    @SerializedName("check_neither_nor")
    public String checkNeitherNor;

    @SerializedName("check_dissatisfied")
    public String checkDissatisfied;

    @SerializedName("check_higly_dissatisfied")
    public String checkHiglyDissatisfied;

    @SerializedName("title_thank_you")
    public String titleThankYou;

    @SerializedName("text_thank_you")
    public String textThankYou;

    /**
     * Gson rejects a class in which two fields declare the same key, so any new field needs a key
     * not already used above.
     */
    @SerializedName("button_cancel")
    public String buttonCancel;

}
