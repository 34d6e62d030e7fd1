/*
 * Drives a two-round PIN reset through a security question. With no pin held, continue opens
 * MpAuthenticationCreateNewPinActivity for a result, passing the chosen question id and the typed
 * answer. onActivityResult then stores the returned pin and error text, and either opens the main
 * menu or marks the answer as wrong. With a pin held, continue sends the answer and pin to
 * walletService.resetPin and shows a success or error dialog from its callbacks. Back, tutorial,
 * logout and call-support actions go through logoutUser, which finishes the screen once the wallet
 * service answers or refuses the call.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IResetWalletPin;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.dialogs.ErrorDialog;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.dialogs.SuccessDialog;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.tutorial.MpTutorialActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpForgotPinSecurityQuestionActivity extends MpForgotPasswordActivity implements ForgotPinSecurityQuestionListener {

    /**
     * Made visible when the new-PIN screen returns a non-OK result. onStartBase hides it again and
     * onStopBase shows it again.
     */
    private View incorrectAnswerView;
    protected String errorMessage;
    /**
     * Filled from the result extras and defaults to "" when the key is missing; null or empty
     * sends continue to the new-PIN screen, anything else sends it to resetPin.
     */
    protected String pin;


    public static void start(Context context) {
        Intent intent = new Intent(context,MpForgotPinSecurityQuestionActivity.class);
        context.startActivity(intent);
    }


    /**
     * super runs first because contentTextView and the other question views used here and below
     * are declared in the parent class.
     */
    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        incorrectAnswerView = findViewById(R.id.incorrect_answer);
        contentTextView.setText(T.paymentsAccountLocked.resetPinMessage);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_recover_pin_security_question;
    }

    /**
     * Enables continue only when online and both fields are non-empty: a picked question with a
     * blank answer keeps the button disabled.
     */
    @Override
    public final void onInputChanged(CharSequence s) {
        String question = questionView.getText().toString();
        String answer = answerView.getEditText().getText().toString();

        continueButton.setEnabled(NetworkUtils.isNetworkAvailable() && !question.isEmpty() && !answer.isEmpty());
    }

    @Override
    @OnClick(R.id.mpp_continue_button)
    public final void onClickContinueButton() {
        // When offline nothing happens here at all; the inner else further down only runs if the
        // network drops between the two checks.
        if(NetworkUtils.isNetworkAvailable()){
            if(pin==null || pin.isEmpty()){
                hideKeyboard(getCurrentFocus());
                // The question view's tag must already hold an Integer index into
                // securityQuestionsAdapter; a null tag would throw while unboxing.
                int questionIndex = (int) questionView.getTag();
                int questionId = securityQuestionsAdapter.getQuestionAt(questionIndex).getQuestionId();
                MpAuthenticationCreateNewPinActivity.startForResult(this, questionId, answerView.getEditText().getText().toString());

            }else{
                // The loading animation starts before the request; the success callback, the error
                // callback and the synchronous-failure branch each stop it.
                continueButton.startLoadingAnimation();
                if(NetworkUtils.isNetworkAvailable()){
                    int questionIndex = (int) questionView.getTag();
                    int questionId = securityQuestionsAdapter.getQuestionAt(questionIndex).getQuestionId();
                    QuestionAnswer[] questionAnswer = {new QuestionAnswer(questionId, answerView.getEditText().getText().toString())};

                    logWithTag("resetPin");
                    // resetPin returns a status at once, and the outcome arrives later through
                    // onComplete or onError.
                    IMcsaResult result = MpWalletServices.walletService.resetPin(questionAnswer, pin, new IResetWalletPin() {
                        @Override
                        public void onComplete() {
                            logWithTag("resetPin completed");
                            GAEvent.CreateNewPinLoginAndRegisterConfirmedNewPIN.send();
                            continueButton.stopLoadingAnimation();

                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            // The dialog reports back through the
                            // ForgotPinSecurityQuestionListener methods below, such as
                            // onReturnToMainMenu.
                            SuccessDialog dialog = SuccessDialog.create(MpForgotPinSecurityQuestionActivity.this);
                            dialog.show(ft, "successDialog");
                        }

                        @Override
                        public void onError(int walletError, Object extraParam) {
                            logWithTag("resetPin onError " + walletError);
                            continueButton.stopLoadingAnimation();
                            // The code is compared as text, so walletError 1030 becomes "1030" and
                            // gets the ErrorDialog; any other code is turned into a title and
                            // message by WalletErrorMapper and shown in a generic dialog.
                            if(String.valueOf(walletError).equals("1030")){
                                showWalletErrorDialog(walletError);
                            }else{
                                logWithTag("walletError " + walletError);
                                WalletErrorMapper.WalletError dynamoError = WalletErrorMapper.getError(walletError);
                                GenericDialogParam param = new GenericDialogParam();
                                param.setDialogText(dynamoError.message);
                                param.setDialogTitle(dynamoError.title);
                                param.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);
                                DialogUtils.showDialog(MpForgotPinSecurityQuestionActivity.this, param, null);
                            }

                            // Runs after the error dialog, so an offline device sees both the
                            // error and the no-connection dialog.
                            if (!NetworkUtils.isNetworkAvailable()) {
                                DialogUtils.showNoConnectionDialog(MpForgotPinSecurityQuestionActivity.this);
                            }
                        }
                    });

                    // Covers a request the service refuses at once; no error dialog is shown then,
                    // only the no-connection dialog when offline.
                    if(result.getErrorCode() != ErrorCode.SUCCESS){
                        logWithTag("resetPin error " + result.getErrorCode());
                        continueButton.stopLoadingAnimation();

                        if (!NetworkUtils.isNetworkAvailable()) {
                            DialogUtils.showNoConnectionDialog(this);
                        }
                    }
                }else{
                    DialogUtils.showNoConnectionDialog(this);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, as when the new-PIN screen closes without setting one, goes to
        // onBackPressed, which logs out and opens the tutorial.
        if(data!=null){
            pin = data.getExtras().getString("pin", "");
            errorMessage = data.getExtras().getString("error", "");
            // Only request code 123 is acted on; other codes still overwrite pin and errorMessage.
            if(requestCode == 123) {
                if (resultCode == Activity.RESULT_OK) {
                    goToMainMenu();
                } else {
                    incorrectAnswerView.setVisibility(View.VISIBLE);
                    questionView.setTextColor(getResources().getColor(R.color.red));
                    answerView.getEditText().setTextColor(getResources().getColor(R.color.red));
                    // The error text "1030" is parsed back to the int 1030 so the same ErrorDialog
                    // as the resetPin path is shown.
                    if(errorMessage.equals("1030")){
                        showWalletErrorDialog(Integer.parseInt("1030"));
                    }

                }
            }
        }else{
            onBackPressed();
        }
    }

    private void goToMainMenu() {
        MpMainActivity.start(this);
        finish();
    }

    private void showWalletErrorDialog(int walletError) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ErrorDialog dialog = ErrorDialog.create(MpForgotPinSecurityQuestionActivity.this, walletError);
        dialog.show(ft, "successDialog");
    }

    @Override
    public final void onReturnToMainMenu() {
        goToMainMenu();
    }

    @Override
    public final void onLogoutClicked() {
        logoutUser();
    }

    /**
     * logoutUser runs asynchronously, so the dial intent starts straight away; ACTION_DIAL opens
     * the dialer with the configured support number filled in, without placing the call.
     */
    @Override
    public final void onCallSupportClicked() {
        logoutUser();
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + ZalmevoConfig.getInstance().getMobilePayments().getContactPhone()));
        startActivity(callIntent);
    }

    /**
     * Back does not return to the previous screen; it logs out and opens the tutorial.
     */
    @Override
    public void onBackPressed(){
        onTutorialClicked();
    }

    @Override
    public final void onTutorialClicked() {
        // logoutUser itself also calls finish when the service answers, so the screen is finished
        // whichever happens first.
        logoutUser();
        MpTutorialActivity.start(this);
        finish();
    }

    /**
     * Every outcome finishes the activity: success (which also clears MpUserSession), an error
     * callback, or a synchronous refusal. Only the success path clears the session.
     */
    private void logoutUser(){
        continueButton.startLoadingAnimation();
        IMcsaResult result = MpWalletServices.walletService.logoutUser(new ILogoutUser() {
            @Override
            public void onComplete() {
                logWithTag("logoutUser completed");
                MpUserSession.getInstance().clear();
                continueButton.stopLoadingAnimation();

                finish();
            }

            @Override
            public void onError(int walletError, Object extraInfo) {
                logWithTag("logoutUser onError " + walletError);
                continueButton.stopLoadingAnimation();
                finish();            }
        });
        if(result.getErrorCode() != ErrorCode.SUCCESS){
            logWithTag("logoutUser error " + result.getErrorCode());
            continueButton.stopLoadingAnimation();
            finish();
        }
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        if (incorrectAnswerView.getVisibility() == View.VISIBLE) {
            incorrectAnswerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        if (incorrectAnswerView.getVisibility() == View.INVISIBLE) {
            incorrectAnswerView.setVisibility(View.VISIBLE);
        }
    }

}
