/*
 * Holds many text strings that Gson copies from a single JSON object into public fields, matching
 * each field by its @SerializedName key. The banner comments group the fields by screen but play
 * no part in parsing, so a field placed under any banner still reads its own key. A key absent
 * from the JSON leaves its field null. Gson rejects a class that declares the same key twice, so
 * every key across all groups must stay distinct.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Translations used for SSO screens.
 */
public final class SsoSocialAccount {

    /***************/
    /* LOGIN SSO */
    /***************/

    @SerializedName("login_sso_title")
    public String loginSsoTitle;

    /**
     * The email and password labels for login are separate from the similar register, change and
     * recover keys below, so each screen can be given different wording.
     */
    @SerializedName("login_sso_form_email")
    public String loginSsoFormEmail;

    @SerializedName("login_sso_form_password")
    public String loginSsoFormPassword;

    /**
     * The temporary-password label is its own key, apart from the ordinary password key above.
     */
    @SerializedName("login_sso_form_temporary_password")
    public String loginSsoFormTemporaryPassword;

    @SerializedName("login_sso_button")
    public String loginSsoButton;

    /**
     * The not-activated title, message and two button labels are four independent keys; if any one
     * is missing, only that field is null.
     */
    @SerializedName("login_sso_acount_not_activated_title")
    public String loginSsoAcountNotActivatedTitle;

    @SerializedName("login_sso_account_not_activated_message")
    public String loginSsoAccountNotActivatedMessage;

    @SerializedName("login_sso_account_not_activated_cancel_button")
    public String loginSsoAccountNotActivatedCancelButton;

    @SerializedName("login_sso_account_not_activated_send_email_button")
    public String loginSsoAccountNotActivatedSendEmailButton;

    /**
     * The lock message and the reset-password label are separate keys, so both must be supplied.
     */
    @SerializedName("login_sso_account_lock_message")
    public String loginSsoAccountLockMessage;

    @SerializedName("login_sso_account_lock_reset_password")
    public String loginSsoAccountLockResetPassword;

    /**
     * The error message and its button label come from two keys, each of which may be null on its
     * own.
     */
    @SerializedName("login_sso_error_message")
    public String loginSsoErrorMessage;

    @SerializedName("login_sso_error_button")
    public String loginSsoErrorButton;

    /**
     * This register cancel label sits under the login banner, but grouping has no effect on
     * parsing; Gson still reads only register_cancel_button_title.
     */
    @SerializedName("register_cancel_button_title")
    public String registerCancelButtonTitle;

    /***************/
    /* REGISTER SSO */
    /***************/

    @SerializedName("register_sso_title")
    public String registerSsoTitle;

    /**
     * Each register form label has its own key, separate from the login and change form keys.
     */
    @SerializedName("register_sso_form_first_name")
    public String registerSsoFormFirstName;

    @SerializedName("register_sso_form_last_name")
    public String registerSsoFormLastName;

    @SerializedName("register_sso_form_email")
    public String registerSsoFormEmail;

    @SerializedName("register_sso_form_password")
    public String registerSsoFormPassword;

    /**
     * The confirm-password label and the wrong-confirmation message are separate keys, one for the
     * field and one for the mismatch text.
     */
    @SerializedName("register_sso_form_confirm_password")
    public String registerSsoFormConfirmPassword;

    @SerializedName("register_sso_wrong_email")
    public String registerSsoWrongEmail;

    @SerializedName("register_sso_wrong_password_confirmation")
    public String registerSsoWrongPasswordConfirmation;

    @SerializedName("register_sso_dialog_title")
    public String registerSsoDialogTitle;

    /**
     * registerSsoButton is bound to register_sso_register_button, a key different from the field
     * name; only the quoted key must match the JSON.
     */
    @SerializedName("register_sso_register_button")
    public String registerSsoButton;

    @SerializedName("register_sso_register_button_try_again")
    public String registerSsoRegisterButtonTryAgain;

    /**
     * The duplicate-user dialog reads three keys, one message and two button labels, each of which
     * may be null independently.
     */
    @SerializedName("register_sso_duplicate_user_dialog_message")
    public String registerSsoDuplicateUserDialogMessage;

    @SerializedName("register_sso_duplicate_user_dialog_try_again_button")
    public String registerSsoDuplicateUserDialogTryAgainButton;

    @SerializedName("register_sso_duplicate_user_dialog_login_button")
    public String registerSsoDuplicateUserDialogLoginButton;

    /**************/
    /* CHANGE SSO */
    /**************/

    @SerializedName("change_sso_title")
    public String changeSsoTitle;

    /**
     * The change-password form reads old, new and confirmation labels from three keys of its own.
     */
    @SerializedName("change_sso_form_old_password")
    public String changeSsoFormOldPassword;

    @SerializedName("change_sso_form_new_password")
    public String changeSsoFormNewPassword;

    @SerializedName("change_sso_form_new_password_confirmation")
    public String changeSsoFormNewPasswordConfirmation;

    @SerializedName("change_sso_button")
    public String changeSsoButton;

    /**
     * The first dialog trio and the correct_message/correct_button pair below are separate keys,
     * giving two different change-password dialogs.
     */
    @SerializedName("change_sso_dialog_title")
    public String changeSsoDialogTitle;

    @SerializedName("change_sso_dialog_message")
    public String changeSsoDialogMessage;

    @SerializedName("change_sso_dialog_button")
    public String changeSsoDialogButton;

    @SerializedName("change_sso_dialog_correct_message")
    public String changeSsoDialogCorrectMessage;

    @SerializedName("change_sso_dialog_correct_button")
    public String changeSsoDialogCorrectButton;

    /**************/
    /* RECOVER SSO */
    /**************/

    @SerializedName("recover_sso_title")
    public String recoverSsoTitle;

    /**
     * The recover email label is a separate key from the login and register email keys.
     */
    @SerializedName("recover_sso_form_email")
    public String recoverSsoFormEmail;

    @SerializedName("recover_sso_button")
    public String recoverSsoButton;

    /**
     * The plain recover dialog and the recover_success dialog read different message and button
     * keys.
     */
    @SerializedName("recover_sso_dialog_message")
    public String recoverSsoDialogMessage;

    @SerializedName("recover_sso_dialog_button")
    public String recoverSsoDialogButton;

    @SerializedName("recover_success_sso_dialog_message")
    public String recoverSuccessSsoDialogMessage;

    @SerializedName("recover_success_sso_dialog_button")
    public String recoverSuccessSsoDialogButton;

    /********************/
    /* CONFIRMATION SSO */
    /********************/

    @SerializedName("sso_confirmation_title")
    public String ssoConfirmationTitle;

    /**
     * The confirmation screen reads its title, subtitle, text and button from four separate keys.
     */
    @SerializedName("sso_confirmation_subtitle")
    public String ssoConfirmationSubtitle;

    @SerializedName("sso_confirmation_text")
    public String ssoConfirmationText;

    @SerializedName("sso_confirmation_button")
    public String ssoConfirmationButton;

    /****************/
    /* ACTIVATE SSO */
    /****************/

    @SerializedName("activation_dialog_account_activated")
    public String activationDialogAccountActivated;

    /**
     * The activation dialog reads a message and an OK label from two separate keys.
     */
    @SerializedName("activation_dialog_account_button_ok")
    public String activationDialogAccountButtonOk;

    /****************/
    /* OTHERS   SSO */
    /****************/
    @SerializedName("link_change_password")
    public String linkChangePassword;

    /**
     * These login button labels sit under the others banner but still read their own
     * login_sso_button keys.
     */
    @SerializedName("login_sso_button_forgot_password")
    public String loginSsoButtonForgotPassword;

    @SerializedName("login_sso_button_register")
    public String loginSsoButtonRegister;

    /**
     * login_sso_button_register and login_sso_button_register_b are two distinct keys, so each
     * label is supplied separately.
     */
    @SerializedName("login_sso_button_register_b")
    public String loginSsoButtonRegisterB;

    /**
     * title_menu_drive shares no prefix with the other keys and is read like any other field.
     */
    @SerializedName("title_menu_drive")
    public String titleMenuDrive;
}
