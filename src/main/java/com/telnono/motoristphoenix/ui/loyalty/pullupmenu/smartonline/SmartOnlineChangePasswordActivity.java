/*
 * Screen where the user changes the loyalty account password, using the card id of
 * ZalmevoConfig.solUser. onCreateBase binds the views, marks the window secure and fills labels
 * and hints from T.settingsChangePassword. It must run before any handler touches the fields.
 * onClickSaveButton checks the three password fields locally and only then sends a ChangePassCall
 * through SmartOnlineBusiness.changePassword. The callback either shows a success dialog that
 * closes the activity, or shows an error dialog and clears every field.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ErrorCodes;
import com.telnono.motoristphoenix.business.SmartOnlineBusiness;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.request.ChangePassCall;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineChangePasswordActivity extends BaseNoOfflineActionBarActivity {

    @InjectView(R.id.edit_account_advice_text)
    MGTextView adviceText;

    @InjectView(R.id.edit_account_old_password)
    FormInputView oldPassView;

    @InjectView(R.id.edit_account_new_password)
    FormInputView newPassView;

    @InjectView(R.id.edit_account_confirm_password)
    FormInputView confirmPassView;

    @InjectView(R.id.edit_account_save_button)
    PhoenixTextViewLoading saveButton;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_edit_account;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Fills the @InjectView fields through the generated view injector; the setText and
        // setHint calls below would hit null fields without it.
        ButterKnife.inject(this);
        // Keep the password screen out of screenshots and the recent apps preview
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE );
        setTitles(T.settingsChangePassword.titleMyAccount,
                T.settingsChangePassword.subtitleChangePassword);
        adviceText.setText(T.settingsChangePassword.textPasswordChanges);
        oldPassView.setHint(T.settingsChangePassword.placeholderOldPassword);
        newPassView.setHint(T.settingsChangePassword.placeholderNewPassword);
        confirmPassView.setHint(T.settingsChangePassword.placeholderConfirmPassword);
        saveButton.setText(T.settingsChangePassword.buttonChangePassword);

        // oldPassView is given all three fields, and the later setPasswordVisibility(false) calls
        // are made only on oldPassView.
        oldPassView.setPasswordMaskingController(oldPassView, newPassView, confirmPassView);
    }

    @Override
    protected final String getOfflineMessage() {
        return T.settingsChangePassword.internetNeeded;
    }

    @Override
    public final void onPauseBase() {
        // Hides the typed passwords before the activity leaves the foreground.
        oldPassView.setPasswordVisibility(false);
        super.onPauseBase();
    }

    @OnClick(R.id.edit_account_save_button)
    protected final void onClickSaveButton() {
        GAEvent.ChangePassMyAccountConfirmChangePass.send();
        oldPassView.setPasswordVisibility(false);
        String oldPassword = oldPassView.getText().toString();
        String newPassword = newPassView.getText().toString();
        String confirmPassword = confirmPassView.getText().toString();
        // The old password is only checked for being non-empty; an empty one marks its field
        // invalid but shows no dialog, unlike the new-password checks below.
        boolean isOldPasswordValid = !oldPassword.isEmpty();
        oldPassView.setFieldValid(isOldPasswordValid);
        boolean isNewPasswordValid;
        // At most one dialog comes from this chain, and a format error wins over a mismatch. A new
        // password that PasswordMasker rejects shows the characters alert even when the
        // confirmation differs. An accepted new password with a different confirmation shows the
        // mismatch alert.
        if (newPassword.isEmpty() || !PasswordMasker.isValidPassword(newPassword)) {
            showErrorDialog(T.settingsChangePassword.alertPasswordCharacters);
            isNewPasswordValid = false;
        } else if (!newPassword.equals(confirmPassword)) {
            showErrorDialog(T.settingsChangePassword.alertPasswordMismatchNew);
            isNewPasswordValid = false;
        } else {
            isNewPasswordValid = true;
        }
        // New and confirm fields share one validity flag, so a mismatch marks both fields invalid.
        newPassView.setFieldValid(isNewPasswordValid);
        confirmPassView.setFieldValid(isNewPasswordValid);
        // The request is sent only when both checks pass; an empty old password alone blocks it
        // with nothing but the field marking.
        if (isNewPasswordValid && isOldPasswordValid) {
            ChangePassCall requestItem = new ChangePassCall();
            // ZalmevoConfig.solUser is dereferenced here, so this screen needs a user to be set
            // when saving.
            requestItem.setCardId(ZalmevoConfig.solUser.getCardId());
            requestItem.setLanguageCode(ZalmevoConfig.language.getLanguageCode());
            requestItem.setOldPassword(oldPassView.getText().toString());
            requestItem.setNewPassword(newPassView.getText().toString());

            SmartOnlineBusiness.changePassword(requestItem, new WebServiceCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    GenericDialogParam param = new GenericDialogParam();
                    param.setDialogText(T.settingsChangePassword.passwordChangeSuccess);
                    param.setDialogPositiveButtonText(T.settingsChangePassword.passwordChangeSuccessOkButton);
                    // Pressing the dialog's positive button finishes this activity, returning to
                    // the previous screen.
                    DialogUtils.showDialog(SmartOnlineChangePasswordActivity.this,
                            param, new DialogListener() {
                                @Override
                                public final void onPositiveButtonClick() {
                                    finish();
                                    super.onPositiveButtonClick();
                                }
                            });
                }

                @Override
                public void onFailure(WebServiceFailure failure) {
                    // The status is read only when the failure response is a SmartOnlineErrorResponse. A null status
                    // makes the equals below false, which falls through to the unknown-error text.
                    Object response = failure.getResponseObject();
                    Integer code = response instanceof SmartOnlineErrorResponse
                            ? ((SmartOnlineErrorResponse) response).getResponseStatus() : null;
                    GenericDialogParam param = new GenericDialogParam();
                    if (ErrorCodes.WRONG_OLD_PASSWORD.equals(code)) {
                        param.setDialogText(T.settingsChangePassword.alertPasswordMismatchOld);
                    } else {
                        param.setDialogText(T.settingsChangePassword.unknownError);
                    }
                    param.setDialogPositiveButtonText(T.settingsChangePassword.buttonOk);
                    DialogUtils.showDialog(SmartOnlineChangePasswordActivity.this, param, null);
                    // Whatever the error code, all three fields are flagged invalid and emptied,
                    // so the user has to type every password again.
                    oldPassView.notifyNotValidField();
                    newPassView.notifyNotValidField();
                    confirmPassView.notifyNotValidField();
                    oldPassView.setText("");
                    newPassView.setText("");
                    confirmPassView.setText("");
                }
            });
        }
    }

    /**
     * Shows a one-button dialog with the given text and passes no listener, so nothing in this
     * activity reacts when it is dismissed.
     */
    private void showErrorDialog(String text) {
        GenericDialogParam param = new GenericDialogParam();
        param.setDialogText(text);
        param.setDialogPositiveButtonText(T.settingsChangePassword.buttonOk);
        DialogUtils.showDialog(this, param, null);
    }
}
