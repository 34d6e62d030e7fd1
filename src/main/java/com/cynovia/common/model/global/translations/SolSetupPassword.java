package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with twelve String fields, all null until assigned. placeholderPasswordNew and
 * placeholderPasswordConfirm are independent. "button_ok" and "button_continue" also appear in
 * other classes here, each as a separate field. The notification title and text may be set one
 * without the other.
 */
public final class SolSetupPassword {
    /**
     * Screen title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Screen subtitle
     */
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * Text for login success
     */
    @SerializedName("text_login_succes")
    public String textLoginSucces;
    /**
     * Text for new password
     */
    @SerializedName("text_new_password")
    public String textNewPassword;
    /**
     * Password placeholder
     */
    @SerializedName("placeholder_password_new")
    public String placeholderPasswordNew;
    /**
     * Confirm password placeholder
     */
    @SerializedName("placeholder_password_confirm")
    public String placeholderPasswordConfirm;
    /**
     * Text form alert
     */
    @SerializedName("text_alert_form")
    public String textAlertForm;
    /**
     * Text generic error
     */
    @SerializedName("text_alert_generic_error")
    public String textAlertGenericError;
    /**
     * Button ok label
     */
    @SerializedName("button_ok")
    public String buttonOk;
    /**
     * Button continue label
     */
    @SerializedName("button_continue")
    public String buttonContinue;
    /**
     * Notification title setup password
     */
    @SerializedName("notification_title_setup_password")
    public String notificationTitleSetupPassword;
    /**
     * Notification text setup password
     */
    @SerializedName("notification_text_setup_password")
    public String notificationTextSetupPassword;
}
