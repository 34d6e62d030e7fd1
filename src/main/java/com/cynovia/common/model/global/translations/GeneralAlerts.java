/*
 * Holds shared alert texts: titles, messages and button labels for update, login, connectivity,
 * terms, password and unknown-error cases. Gson fills each field from its annotated key, and keys
 * missing from the payload leave their fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class GeneralAlerts {
    @SerializedName("title_alert_update")
    public String titleAlertUpdate;
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("button_update")
    public String buttonUpdate;
    /**
     * The optional and forced update messages are distinct keys, and this class holds no flag
     * saying which one applies.
     */
    @SerializedName("update_available")
    public String updateAvailable;
    @SerializedName("forced_update")
    public String forcedUpdate;
    @SerializedName("button_cancel")
    public String buttonCancel;
    @SerializedName("button_dismiss")
    public String buttonDismiss;
    @SerializedName("button_later")
    public String buttonLater;
    @SerializedName("loading")
    public String loading;
    @SerializedName("alert_canceled_login")
    public String alertCanceledLogin;
    @SerializedName("alert_missing_answers")
    public String alertMissingAnswers;
    @SerializedName("alert_no_internet")
    public String alertNoInternet;
    @SerializedName("alert_no_internet_title")
    public String alertNoInternetTitle;
    @SerializedName("alert_accept_terms")
    public String alertAcceptTerms;

    /**
     * "button_ok" is a different key from "alert_button_ok" above. Both are mapped, so each can
     * carry its own text.
     */
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("share_title")
    public String shareTitle;
    /**
     * The field names reverse the word order of their keys, as with buttonYes for "yes_button";
     * the annotation alone decides the binding.
     */
    @SerializedName("yes_button")
    public String buttonYes;
    @SerializedName("no_button")
    public String buttonNo;
    @SerializedName("alert_password_mismatch_old")
    public String alertPasswordMismatchOld;
    @SerializedName("title_alert_unknown_error")
    public String titleAlertUnknownError;
    @SerializedName("text_alert_unknown_error")
    public String textAlertUnknownError;
}
