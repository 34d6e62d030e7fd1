package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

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
    @c(a = "top_title")
    public String topTitle;
    /**
     * Screen subtitle
     */
    @c(a = "top_subtitle")
    public String topSubtitle;
    /**
     * Text for login success
     */
    @c(a = "text_login_succes")
    public String textLoginSucces;
    /**
     * Text for new password
     */
    @c(a = "text_new_password")
    public String textNewPassword;
    /**
     * Password placeholder
     */
    @c(a = "placeholder_password_new")
    public String placeholderPasswordNew;
    /**
     * Confirm password placeholder
     */
    @c(a = "placeholder_password_confirm")
    public String placeholderPasswordConfirm;
    /**
     * Text form alert
     */
    @c(a = "text_alert_form")
    public String textAlertForm;
    /**
     * Text generic error
     */
    @c(a = "text_alert_generic_error")
    public String textAlertGenericError;
    /**
     * Button ok label
     */
    @c(a = "button_ok")
    public String buttonOk;
    /**
     * Button continue label
     */
    @c(a = "button_continue")
    public String buttonContinue;
    /**
     * Notification title setup password
     */
    @c(a = "notification_title_setup_password")
    public String notificationTitleSetupPassword;
    /**
     * Notification text setup password
     */
    @c(a = "notification_text_setup_password")
    public String notificationTextSetupPassword;
}
