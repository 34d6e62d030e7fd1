/*
 * Lets a user replace a temporary password with a new one and then sends them to the next screen.
 * Each edit of the password field reaches onInputChanged, which recolors the continue button and
 * the validation indicator. onClick validates the text, checks connectivity and asks the wallet
 * service to change the current user's stored password to the typed one. On success
 * MpRetrieveInfoManager fetches user transactions and info, and both its success and error
 * callbacks lead to checkSavedPaymentTypes, which opens the PayPal reconnect screen, new-PIN
 * creation or the main screen. Every callback failure stops the loading animation and shows an
 * error dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetSavedPaymentTypes;
import com.dramebex.wallet.service.wallet.listener.IChangeWalletPassword;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.ErrorCode;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PinStateEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpPasswordInputView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class MpResetTempPasswordActivity extends MpBaseLogedOutActionBarActivity implements View.OnClickListener,
    MpRetrieveInfoManager.RetrieveInfoListener, InputChangeListener {


  PhoenixDoubleStateTextViewLoading continueButton;
  private MpPasswordInputView passwordInputView;

  public static void launch(Context context) {
    final Intent intent = new Intent(context, MpResetTempPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_mp_new_password;
  }

  @Override
  protected final void onCreateBase(Bundle savedInstanceState) {
    super.onCreateBase(savedInstanceState);

    // Binding
    continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.mpp_continue_button);
    passwordInputView = (MpPasswordInputView) findViewById(R.id.password_view);

    continueButton.setOnClickListener(this);

    logWithTag("WalletUser login: " + (MpWalletServices.walletService.isLoginUser().getIsLoggedin()
        ? "true" : "false"));

    setTitles(T.paymentsSetPassword.topTitle, T.paymentsSetPassword.topSubtitle);
    passwordInputView.setHint(T.paymentsSetPassword.hintPassword);
    passwordInputView.initPasswordField();
    passwordInputView.setPasswordMaskingController(passwordInputView);
    continueButton.setText(T.paymentsSetPassword.buttonContinue);
    passwordInputView.showValidationIndicator();
    // The button stays enabled whatever the input. Validity only changes its color, which starts
    // grey here, and onClick checks the password again before sending anything.
    continueButton.setEnabled(true);

    updateContinueButton(false);
    // The watcher is attached last, so each text change from here on calls onInputChanged.
    passwordInputView.getEditText().addTextChangedListener(new InputTextWatcher(this));

  }

  @Override
  protected final void onResumeBase() {
    super.onResumeBase();
    showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
  }

  @Override
  public final void onStartBase() {
    super.onStartBase();
    ViewUtils.registerView(this.findViewById(android.R.id.content));
  }

  @Override
  public final void onStopBase() {
    super.onStopBase();
    ViewUtils.unregisterView(this.findViewById(android.R.id.content));
  }

  @Override
  protected final void onPauseBase() {
    super.onPauseBase();
    hideKeyboard(passwordInputView);
  }


  @Override
  public final void onInputChanged(CharSequence text) {
    // isValid is read on every change, so the button color and the indicator follow the text as it
    // is now.
    updateContinueButton(passwordInputView.isValid());
    passwordInputView.updateValidationIndicator(passwordInputView.isValid());

  }

  private void updateContinueButton(boolean isPasswordValid) {
    continueButton.setBackgroundColor(isPasswordValid ? ContextCompat
        .getColor(this, R.color.yellow) : ContextCompat.getColor(this, R.color.light_grey));

  }

  /**
   * Used when a wallet service call returns an error code other than SUCCESS up front. Unlike the
   * callback errors, it shows the generic mapped error.
   */
  private void showRequestError() {
    continueButton.stopLoadingAnimation();

    // Displaying the wallet error dialog
    DialogUtils.showDialog(this, WalletErrorMapper.getGenericError(), null);

  }

  @Override
  public final void onComplete(MpRetrieveInfoManager.RetrievedInfo object) {
    logWithTag("makeUserTransactionsRequest completed");
    // Fetch success and fetch failure both continue to the saved payment check, so a failed
    // transactions or user info fetch does not hold the user on this screen.
    checkSavedPaymentTypes();

  }

  @Override
  public final void onError(int walletError) {
    logWithTag("makeUserTransactionsRequest onError " + walletError);
    checkSavedPaymentTypes();

  }

  private void checkSavedPaymentTypes() {

    // Asks for the saved payment methods. If the call's returned error code is not SUCCESS, the
    // generic error is shown; otherwise the outcome arrives in the callbacks below.
    if (MpWalletServices.fuelingPaymentService.getSavedPaymentTypes(new
        IGetSavedPaymentTypes() {
      @Override
      public void onComplete(int[] savedMethods) {
        continueButton.stopLoadingAnimation();
        List<PaymentMethod> savedMethodsList = PaymentMethod.parseArray(savedMethods);
        // The first saved method that is PayPal ends the check: the new password is stored on the
        // current user, the reconnect screen opens, this screen closes, and the PIN state is never
        // read. A list with PayPal second still takes this path on the second pass, while a list
        // without PayPal, including an empty one, falls through.
        for (PaymentMethod method : savedMethodsList) {
          if (method == PaymentMethod.PAYPAL) {
            // If any saved method is PayPal, show the reconnect PayPal screen
            AppSettings.getCurrentUser().setPassword(getPasswordText());
            MpReconnectPaypalActivity.launch(MpResetTempPasswordActivity.this);
            finish();
            return;
          }
        }

        // Without PayPal the PIN state decides the next screen. A locked PIN stores the new
        // password and leads to new-PIN creation; otherwise the authentication result is marked
        // pending and the main screen opens without storing the password. Either way this screen
        // finishes.
        LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();
        // A locked PIN requires creating a new one
        if (PinStateEnum.LOCKED.getState().equals(loginInfo.getPinStatus())) {
          AppSettings.getCurrentUser().setPassword(getPasswordText());
          MpAuthenticationCreateNewPinActivity.start((Context) MpResetTempPasswordActivity.this);
        } else {
          MpAuthenticationActivity.markResultPending();
          MpMainActivity.start(MpResetTempPasswordActivity.this);
        }
        finish();
      }

      @Override
      public void onError(int walletError, Object cbData) {
        continueButton.stopLoadingAnimation();
        DialogUtils.showDialog(MpResetTempPasswordActivity.this, WalletErrorMapper.getError(walletError),
            null);

      }

    }).getErrorCode() != ErrorCode.SUCCESS) {
      showRequestError();
    }
  }

  final String getPasswordText() {
    // Reads the field afresh on each call, so validation and the change request use whatever text
    // is present at that moment.
    return passwordInputView.getEditText().getText().toString();
  }

  @Override
  public void onBackPressed() {
    // When backPressEnabled is false the press is ignored; when it is true the screen just
    // finishes, skipping the default back handling.
    if (backPressEnabled) {
      finish();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mpp_continue_button:
        // An invalid password only shows the error text. A valid one hides it below, even when the
        // connectivity check fails and no request is sent.
        if (PasswordMasker.isValidPassword(getPasswordText())) {
          if (checkInternetWithDialog((DialogListener) null)) {
            if (PasswordMasker.isValidPassword(getPasswordText())) {
              logWithTag("makeChangePasswordRequest");
              GAEvent.SetNewPasswordLoginAndRegisterClickContinue.send();
              continueButton.startLoadingAnimation();

              // The old password is the one held on the current user in AppSettings, and the new
              // one is the typed text. A returned error code other than SUCCESS shows the generic
              // error dialog.
              if (MpWalletServices.walletService.changeWalletPassword(
                  AppSettings.getCurrentUser().getPassword(), getPasswordText(), new IChangeWalletPassword() {
                    @Override
                    public void onComplete() {
                      logWithTag("makeChangePasswordRequest completed");
                      // After the change succeeds, user transactions and user info are fetched,
                      // and this activity, as RetrieveInfoListener, gets the outcome in onComplete
                      // or onError.
                      MpRetrieveInfoManager.retrieve(MpResetTempPasswordActivity.this,
                          MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS,
                          MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                    }

                    @Override
                    public void onError(int walletError, Object cbData) {
                      logWithTag("makeChangePasswordRequest onError " + walletError);
                      continueButton.stopLoadingAnimation();
                      // Displaying the wallet error dialog
                      DialogUtils.showDialog(MpResetTempPasswordActivity.this,
                          WalletErrorMapper.getError(walletError), null);
                    }

                    @Override
                    public void onError(int walletError, RetryInfo cbData) {
                      logWithTag("makeChangePasswordRequest onError " + walletError);
                      continueButton.stopLoadingAnimation();
                      DialogUtils.showDialog(MpResetTempPasswordActivity.this,
                          WalletErrorMapper.getError(walletError), null);
                    }
                  }).getErrorCode() != ErrorCode.SUCCESS) {
                showRequestError();
              }

            }
          }

          passwordInputView.hideErrorText();
        } else {
          passwordInputView.showErrorText(T.paymentsRegister.errorInvalidPassword);
        }
        break;
      default:
        break;
    }
  }
}
