/*
 * Lets a signed-in user change their account email through a three-field form. onSaveClicked
 * checks the fields locally, showing at most one error dialog. Only if the checks pass does it ask
 * SolBusinessHelper to change the email, using the stored card id and password. On success a
 * confirmation dialog closes the screen when confirmed. On failure, a structured server error
 * produces an explanatory dialog, and all three fields are marked invalid.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ErrorCodes;
import com.telnono.motoristphoenix.business.SolBusinessHelper;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.changeemail.ChangeEmailRequest;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Change current e-mail.
 */
public class SmartOnlineChangeEmailActivity extends BaseNoOfflineActionBarActivity {

    /**
     * Text to show the user some actions about changing e-mail.
     */
    @InjectView(R.id.edit_account_advice_text)
    MGTextView adviceText;
    /**
     * Current email view.
     */
    @InjectView(R.id.edit_account_old_email)
    PhoenixEditText oldEmailView;
    /**
     * New email view.
     */
    @InjectView(R.id.edit_account_new_email)
    PhoenixEditText newEmailView;
    /**
     * Confirm new email view.
     */
    @InjectView(R.id.edit_account_confirm_email)
    PhoenixEditText confirmEmailView;
    /**
     * Save button.
     */
    @InjectView(R.id.edit_account_save_button)
    PhoenixTextViewLoading saveButton;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Must run before the text and hint setup below, which uses the injected fields.
        ButterKnife.inject(this);

        setTitles(Strings.settingsChangeEmail.titleMyAccount, Strings.settingsChangeEmail.subtitleChangeEmail);

        adviceText.setText(Strings.settingsChangeEmail.textEmailChanges);
        oldEmailView.setHint(Strings.settingsChangeEmail.placeholderOldEmail);
        newEmailView.setHint(Strings.settingsChangeEmail.placeholderNewEmail);
        confirmEmailView.setHint(Strings.settingsChangeEmail.placeholderConfirmEmail);

        saveButton.setText(Strings.settingsChangeEmail.buttonChangeEmail);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_edit_email;
    }

    @Override
    protected final String getOfflineMessage() {
        return Strings.settingsChangeEmail.internetNeeded;
    }

    /**
     * On change email request to the server interface.
     */
    @OnClick(R.id.edit_account_save_button)
    protected final void onSaveClicked() {
        // Tracks only the new-email and confirmation checks; the old email's validity is kept in a
        // separate flag.
        boolean isSuccess = true;

        //Check current email is valid.
        final String oldEmail = oldEmailView.getText().toString();
        String newEmail = newEmailView.getText().toString();
        String confirmNewEmail = confirmEmailView.getText().toString();
        // An invalid old email only marks its own field; no dialog is shown for it.
        boolean isValidOldEmail = StringUtils.isValidEmail(oldEmail);
        oldEmailView.setFieldValid(isValidOldEmail);
        if (newEmail.isEmpty() || !StringUtils.isValidEmail(newEmail)) {
            showError(Strings.settingsChangeEmail.alertEmailCharacters);
            isSuccess = false;
        } else if (!newEmail.equals(confirmNewEmail)) {
            showError(Strings.settingsChangeEmail.alertEmailMismatchNew);
            isSuccess = false;
        }

        // Both fields share one verdict, so a mismatch marks the new email invalid as well as the
        // confirmation.
        newEmailView.setFieldValid(isSuccess);
        confirmEmailView.setFieldValid(isSuccess);

        // Either failure stops the request. For example, a malformed old email with a matching,
        // valid new pair sends nothing.
        if (isValidOldEmail && isSuccess) {
            // send a request to change email
            ChangeEmailRequest changeEmailRequest = new ChangeEmailRequest();
            // Requires solUser to be set, because its card id and password go into the request.
            // The old email the user typed is not part of the request.
            changeEmailRequest.setCardId(ZalmevoConfig.solUser.getCardId());
            changeEmailRequest.setPassword(ZalmevoConfig.solUser.getPassword());
            // Reads the field again rather than reusing newEmail; both hold the same text at this
            // point.
            changeEmailRequest.setNewEmail(newEmailView.getText().toString());

            SolBusinessHelper.changeEmail(changeEmailRequest, new WebServiceCallback<Object>((byte) 0) {
                @Override
                public void onSuccess(Object response) {
                    GenericDialogParam params = new GenericDialogParam();
                    params.setDialogText(Strings.settingsChangeEmail.emailChangeSuccess);
                    params.setDialogPositiveButtonText(Strings.settingsChangeEmail.emailChangeSuccessOkButton);
                    // The screen is finished only when the user confirms the success dialog.
                    DialogUtils.showDialog(SmartOnlineChangeEmailActivity.this, params, new DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                            super.onPositiveClick();
                        }

                    });

                }

                @Override
                public void onFailure(WebServiceFailure webServiceError) {
                    // A dialog appears only for a SmartOnlineErrorResponse. After this block,
                    // every failure marks all three fields invalid, even when the error concerns
                    // only one of them.
                    if (webServiceError.getResponseObject() instanceof SmartOnlineErrorResponse) {
                        SmartOnlineErrorResponse error = (SmartOnlineErrorResponse) webServiceError.getResponseObject();
                        Integer status = error.getResponseStatus();

                        GenericDialogParam params = new GenericDialogParam();

                        // WRONG_OLD_EMAIL gets its own message; every other status, including
                        // null, falls back to the unknown-error text.
                        if (ErrorCodes.WRONG_OLD_EMAIL.equals(status)) {
                            params.setDialogText(Strings.settingsChangeEmail.emailChangeFailOldEmail);
                        } else {
                            params.setDialogText(Strings.settingsChangeEmail.unknownError);
                        }

                        params.setDialogPositiveButtonText(Strings.settingsChangeEmail.buttonOk);
                        DialogUtils.showDialog(SmartOnlineChangeEmailActivity.this, params, null);
                    }
                    // set invalid fields
                    oldEmailView.notifyNotValidField();
                    newEmailView.notifyNotValidField();
                    confirmEmailView.notifyNotValidField();
                }
            });
        }
    }

    /**
     * Single-button error dialog shared by the local validation checks in onSaveClicked.
     */
    private void showError(String message) {
        GenericDialogParam params = new GenericDialogParam();
        params.setDialogText(message);
        params.setDialogPositiveButtonText(Strings.settingsChangeEmail.buttonOk);
        DialogUtils.showDialog(this, params, null);
    }
}
