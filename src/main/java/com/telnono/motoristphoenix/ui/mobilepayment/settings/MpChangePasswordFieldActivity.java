/*
 * Runs a two-step form for changing the wallet password. Step 0 takes the current password and
 * step 1 takes the new one; currentStep decides which input is shown, what the continue button
 * checks and what the subtitle reads. Clicks reach onContinueClicked through
 * ContinueClickListener, and on step 1 it calls the wallet service with ChangePasswordCallback. On
 * success, UserInfoListener fetches the user, shows the saved state and closes the screen after
 * 500 ms. On error, onChangePasswordError either returns to step 0, shows an error, or on lockout
 * logs out through LockoutLogoutCallback and opens the locked-account screen. While a request is
 * pending, the overlay from showLoader blocks touches and the back button.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.dramebex.wallet.service.wallet.listener.IChangeWalletPassword;
import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityProtectionBaseActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpLockedAccountByPasswordActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpProgressBar;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpPasswordInputView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.IllegalFormatException;

public class MpChangePasswordFieldActivity extends MpSecurityProtectionBaseActivity implements InputChangeListener {

    /**
     * These fields are package-visible so that the nested callback classes can show errors on
     * newPasswordView directly.
     */
    MpPasswordInputView oldPasswordView;
    MpPasswordInputView newPasswordView;
    MpButton continueButton;
    MpProgressBar progressBar;
    /**
     * Holds 0 for the old-password step and 1 for the new-password step. onContinueClicked raises
     * it to 1, and an ERR_INVALID_PASSWORD reply lowers it back to 0.
     */
    int currentStep = 0;
    private ViewFlipper flipper;
    private View confirmationLayout;
    private MGTextView confirmationTitle;
    private MGTextView subtitleView;

    /**
     * Starts the screen for a result, so the caller receives the result code that
     * LockoutLogoutCallback sets when the account gets locked.
     */
    public static void start(BaseActivity activity) {
        Intent starter = new Intent(activity, MpChangePasswordFieldActivity.class);
        activity.startActivityForResult(starter, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceStated) {
        super.onCreateBase(savedInstanceStated);

        setTitles(T.paymentsSettingsPassword.topTitle, T.paymentsSettingsPassword.topSubtitle);

        this.backButton.setImageResource(R.drawable.close_tapbar);

        oldPasswordView = (MpPasswordInputView) findViewById(R.id.mp_change_old_pass_view);
        newPasswordView = (MpPasswordInputView) findViewById(R.id.mp_change_new_pass_view);
        continueButton = (MpButton) findViewById(R.id.mp_change_continue_button);
        confirmationTitle = (MGTextView) findViewById(R.id.mp_change_confirmation_title);
        confirmationLayout = findViewById(R.id.mp_change_confirmation_layout);
        confirmationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes touches so the form below can't be used while the overlay is shown
                return true;
            }
        });
        flipper = (ViewFlipper) findViewById(R.id.mp_change_flipper);
        continueButton.setEnabled(true);
        continueButton.setOnClickListener(new ContinueClickListener(this));

        // Both fields send every edit to onInputChanged, through InputTextWatcher with this
        // activity as the listener.
        oldPasswordView.getEditText().addTextChangedListener(new InputTextWatcher(this));
        newPasswordView.getEditText().addTextChangedListener(new InputTextWatcher(this));

        confirmationTitle.setText(T.paymentsSettingsPassword.savingChanges);
        oldPasswordView.setHint(T.paymentsSettingsPassword.oldPassword);
        newPasswordView.setHint(T.paymentsSettingsPassword.newPassword);
        // Only the new-password field shows a validation indicator, and onInputChanged refreshes
        // it only on step 1.
        newPasswordView.hideValidationIndicator();
        oldPasswordView.setPasswordMaskingController(oldPasswordView);
        oldPasswordView.hideValidationIndicator();

        newPasswordView.setPasswordMaskingController(newPasswordView);
        newPasswordView.showValidationIndicator();

        progressBar = (MpProgressBar) findViewById(R.id.mp_change_password_progress_steps);
        // The bar has two steps, matching the values 0 and 1 of currentStep.
        progressBar.setStepCount(2);

        // The runnable reads currentStep when it fires 300 ms later, so it shows whatever step is
        // current at that moment.
        this.progressBar.postDelayed(new Runnable() {
            public void run() {
                MpChangePasswordFieldActivity.this.progressBar.setStep(MpChangePasswordFieldActivity.this.currentStep);
            }
        }, 300L);

        subtitleView = (MGTextView) findViewById(R.id.screen_sub_title);
        // Fills in the subtitle for step 0, giving the arguments 1 and 2.
        updateSubtitle();

        // The button starts disabled because both fields are empty; updateContinueButton enables
        // it once the current step's input is valid.
        setContinueEnabled(false);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_change_password_field;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // The state may have changed while the screen was paused, so the no-internet header and
        // the button are re-evaluated here.
        showNoInternetHeaderIfNoNetwork(findViewById(R.id.mp_change_form_layout));
        updateContinueButton();
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // Step 1 also depends on the network, so the button is recomputed after the form is
        // re-enabled here and after it is disabled in onDisconnected.
        ViewUtils.enableViews(findViewById(R.id.mp_change_form_layout));
        updateContinueButton();
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        ViewUtils.disableViews(findViewById(R.id.mp_change_form_layout));
        updateContinueButton();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay is visible, which covers a pending request and the
        // saved state shown before the screen closes.
        if (confirmationLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onInputChanged(CharSequence s) {
        // On step 0 only the button state changes, because the old-password field has its
        // indicator hidden.
        if (currentStep > 0) {
            newPasswordView.updateValidationIndicator(newPasswordView.isValid());
        }

        updateContinueButton();
    }

    /**
     * Step 0 needs only a valid old password. Step 1 also needs a network: a valid new password
     * while offline leaves the button disabled.
     */
    private void updateContinueButton() {
        if (currentStep == 0) {
            setContinueEnabled(oldPasswordView.isValid());
        } else {
            setContinueEnabled(newPasswordView.isValid() && NetworkUtils.isNetworkAvailable());
        }
    }

    private void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    @Override
    protected final void onPauseBase() {
        // Leaving the screen hides the keyboard and masks both passwords again.
        hideKeyboard(oldPasswordView);
        newPasswordView.showPassword(false);
        oldPasswordView.showPassword(false);

        super.onPauseBase();
    }

    public final void onContinueClicked() {
        if (currentStep == 0) {
            // On failure the screen stays on step 0 and shows the error text under the
            // old-password field.
            if (PasswordMasker.isValidPassword(oldPasswordView.getText())) {
                currentStep++;
                progressBar.setStep(currentStep);

                oldPasswordView.setVisibility(View.GONE);
                newPasswordView.setVisibility(View.VISIBLE);

                newPasswordView.requestFocus();

                continueButton.setLabel(T.paymentsSettingsPassword.submitButton);
                // This only checks for a non-empty field; later edits go through onInputChanged,
                // which applies the full isValid check.
                setContinueEnabled(newPasswordView.getText().length() > 0);

                updateSubtitle();
            } else {
                oldPasswordView.showErrorText(T.paymentsSettingsPassword.alertTextEnterValidPassword);
            }
        } else {
            // With no network the click does nothing here, and no message is shown.
            if (NetworkUtils.isNetworkAvailable()) {
                if (PasswordMasker.isValidPassword(newPasswordView.getText())) {
                    // Both passwords are masked before the request starts, so neither is left
                    // readable under the overlay.
                    newPasswordView.showPassword(false);
                    oldPasswordView.showPassword(false);

                    if (checkInternetWithDialog((DialogListener) null)) {
                        // The overlay goes up before the call so that taps and back are blocked
                        // until a callback or the check below hides it.
                        showLoader(true);
                        final String oldPassword = oldPasswordView.getText();
                        final String newPassword = newPasswordView.getText();

                        IMcsaResult result = MpWalletServices.walletService.changeWalletPassword(oldPassword,
                                newPassword, new ChangePasswordCallback(this));

                        // An immediate non-SUCCESS result removes the overlay and shows a generic
                        // error. Otherwise the outcome arrives through ChangePasswordCallback.
                        if (result.getErrorCode() != ErrorCode.SUCCESS) {
                            logWithTag("makeChangePasswordRequest error " + result.getErrorCode());
                            showLoader(false);
                            newPasswordView.showErrorText(T.paymentsMainMenu.paymentsUnknownError);
                        }
                    }

                } else {
                    newPasswordView.showErrorText(T.paymentsSettingsPassword.alertTextEnterValidPassword);
                }
            }
        }
    }

    /**
     * The new password is cleared on every error and the old one only when it was rejected, so
     * after going back to step 0 the user re-enters both passwords.
     */
    void onChangePasswordError(int walletError, RetryInfo retryInfo) {
        if (WalletError.ERR_INVALID_PASSWORD == walletError) {
            oldPasswordView.setText("");
        }
        newPasswordView.setText("");
        // On lockout the overlay stays up, and LockoutLogoutCallback hides it whichever way the
        // logout ends.
        if (WalletError.ERR_USER_LOCKED == walletError) {
            // Too many failed attempts: the user is logged out and the account is locked
            String email = MpUserSession.getInstance().getWalletUser().getEmail();
            int maximumRetryCount = retryInfo.getMaximumRetryCount();
            IMcsaResult result = MpWalletServices.walletService.logoutUser(
                    new LockoutLogoutCallback(this, email, maximumRetryCount, walletError));
            // If the logout cannot start, the user stays on step 1 with a generic error under the
            // new-password field.
            if (result.getErrorCode() != ErrorCode.SUCCESS) {
                logWithTag("logoutUser error " + result.getErrorCode());
                showLoader(false);
                newPasswordView.showErrorText(WalletErrorMapper.getGenericError().getDialogText());
            }
        } else {
            showLoader(false);
            switch (walletError) {
                case WalletError.ERR_INVALID_PASSWORD:
                    // The old password was rejected: go back to the first step
                    WalletErrorMapper.WalletError errorBlock = WalletErrorMapper.getError(walletError);
                    DialogUtils.showMessage(this, errorBlock.message);
                    // This moves currentStep from 1 back to 0, and the steps below undo exactly
                    // what onContinueClicked did when it advanced.
                    currentStep--;
                    progressBar.setStep(currentStep);

                    oldPasswordView.setVisibility(View.VISIBLE);
                    newPasswordView.setVisibility(View.GONE);

                    oldPasswordView.requestFocus();

                    // Clears the submit label that step 1 set.
                    continueButton.setLabel(null);
                    setContinueEnabled(oldPasswordView.getText().length() > 0);

                    updateSubtitle();

                    oldPasswordView.showErrorText(errorBlock.message);
                    break;
                default:
                    // Any other error keeps the user on step 1 and shows the mapped text under the
                    // new-password field.
                    newPasswordView.showErrorText(WalletErrorMapper.getError(walletError).getDialogText());
                    break;
            }
        }
    }

    /**
     * Called only after a successful change. The answer arrives in UserInfoListener, which decides
     * whether the screen closes.
     */
    void requestUserInfo() {
        MpRetrieveInfoManager.retrieve(new UserInfoListener(this),
                MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
    }

    final void updateSubtitle() {
        String subtitle = null;
        try {
            // The template receives the 1-based step and the total of 2; for example, step 0 gives
            // the arguments 1 and 2. If the template has conversions that cannot take these
            // arguments, the catch falls back to the raw text, and the finally block sets
            // whichever string was chosen.
            subtitle = String.format(T.paymentsSettingsPassword.topSubtitle,
                    currentStep + 1, 2);
        } catch (IllegalFormatException formatException) {
            subtitle = T.paymentsSettingsPassword.topSubtitle;
        } finally {
            this.subtitleView.setText(subtitle);
        }
    }

    /**
     * The visible state hides the keyboard, makes the new-password field unclickable and shows the
     * touch-consuming overlay; the hidden state reverses the last two.
     */
    protected final void showLoader(final boolean visible) {
        logWithTag("Loader visibility: " + visible);
        if (visible) {
            hideKeyboard(newPasswordView);
        }
        newPasswordView.setClickable(!visible);
        confirmationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected final void showSuccess() {
        // Switches the flipper to its next child and retitles the overlay. The overlay stays
        // visible until the screen closes.
        flipper.showNext();
        confirmationTitle.setText(T.paymentsSettingsPassword.changesSaved);
    }

    /** Also reachable from the callback classes of this package. */
    @Override
    protected void logWithTag(String message) {
        super.logWithTag(message);
    }

    /**
     * Static nested listener that holds the activity and forwards each click to onContinueClicked.
     */
    static class ContinueClickListener implements View.OnClickListener {

        final MpChangePasswordFieldActivity activity;

        ContinueClickListener(MpChangePasswordFieldActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onContinueClicked();
        }
    }

    /**
     * Receives the outcome of changeWalletPassword. Success sends the analytics event and starts
     * requestUserInfo, and both error overloads go to onChangePasswordError.
     */
    static class ChangePasswordCallback implements IChangeWalletPassword {

        final MpChangePasswordFieldActivity activity;

        ChangePasswordCallback(MpChangePasswordFieldActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            activity.logWithTag("makeChangePasswordRequest compeleted");
            GAEvent.ChangePasswordSettingsChangePassword.send();
            activity.requestUserInfo();
        }

        @Override
        public void onError(int walletError, Object extraInfo) {
            activity.logWithTag("makeChangePasswordRequest onError " + walletError);
            activity.onChangePasswordError(walletError, (RetryInfo) extraInfo);
        }

        @Override
        public void onError(int walletError, RetryInfo extraInfo) {
            activity.logWithTag("makeChangePasswordRequest onError " + walletError);
            activity.onChangePasswordError(walletError, extraInfo);
        }
    }

    /**
     * Carries the email, retry limit and error code captured before the logout, because the
     * session is cleared before the locked-account screen is opened.
     */
    static class LockoutLogoutCallback implements ILogoutUser {

        final MpChangePasswordFieldActivity activity;
        final String                        email;
        final int                           maximumRetryCount;
        final int                           walletError;

        LockoutLogoutCallback(MpChangePasswordFieldActivity activity, String email, int maximumRetryCount, int walletError) {
            super();
            this.activity = activity;
            this.email = email;
            this.maximumRetryCount = maximumRetryCount;
            this.walletError = walletError;
        }

        @Override
        public void onComplete() {
            activity.logWithTag("logoutUser completed");
            // The order matters here: the overlay is hidden and the session cleared, then result
            // code 12 is set for the caller before the locked-account screen starts and this one
            // finishes.
            activity.showLoader(false);
            MpUserSession.getInstance().clear();
            activity.setResult(12);
            MpLockedAccountByPasswordActivity.start(activity, email, maximumRetryCount, walletError);
            activity.finish();
        }

        @Override
        public void onError(int errorCode, Object errorData) {
            activity.logWithTag("logoutUser error " + errorCode);
            activity.showLoader(false);
            // When the logout fails, the user stays on the form with the mapped error under the
            // new-password field.
            activity.newPasswordView.showErrorText(WalletErrorMapper.getError(errorCode).getDialogText());
        }
    }

    /**
     * Handles the user-info fetch that follows a successful password change.
     */
    static class UserInfoListener implements MpRetrieveInfoManager.RetrieveInfoListener {

        final MpChangePasswordFieldActivity activity;

        UserInfoListener(MpChangePasswordFieldActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
            activity.logWithTag("makeGetUserInfoRequest completed");
            WalletUser user = retrievedInfo.getUser();
            // With a null user the overlay is hidden and the screen stays open.
            if (user != null) {
                activity.showSuccess();
                // Leaves the saved state visible for 500 ms before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 500L);
            } else {
                activity.showLoader(false);
            }
        }

        @Override
        public final void onError(int errorCode) {
            activity.logWithTag("makeGetUserInfoRequest onError " + errorCode);
            // The password has already changed at this point, but a failed fetch is shown as an
            // error under the new-password field and the screen stays open.
            activity.showLoader(false);
            activity.newPasswordView.showErrorText(WalletErrorMapper.getError(errorCode).getDialogText());
        }
    }
}
