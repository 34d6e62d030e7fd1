/*
 * Lets a logged-out user request a password reset by giving an email, picking a security question
 * and typing its answer. onCreateBase binds the views, reads the extras written by start, hides
 * the question fields and fetches the questions from the wallet service. A successful fetch fills
 * an adapter behind a single-choice dialog and shows the fields. Picking a question stores its
 * position as the question view's tag, and onClickContinueButton reads that tag back to build the
 * reset request. Text watchers and connectivity callbacks all go through onInputChanged to decide
 * whether continue is enabled. After a successful reset, confirming the dialog opens the
 * authentication screen and closes this one.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dramebex.wallet.service.wallet.listener.IGetSecurityQuestions;
import com.dramebex.wallet.service.wallet.listener.IResetUserPassword;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.SecurityQuestionsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.customviews.FloatLabel;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Locale;

/**
 * This is the forgot password activity.
 */
public class MpForgotPasswordActivity extends MpBaseLogedOutActionBarActivity implements InputChangeListener {

    /**
     * Built from the fetched questions and stays null until a fetch returns at least one question;
     * its positions are the indexes kept in questionView's tag.
     */
    protected SecurityQuestionsAdapter securityQuestionsAdapter;
    /**
     * Created together with the adapter and shown by a click on the question field; it dismisses
     * itself once a question is picked.
     */
    AlertDialog questionsDialog;

    @InjectView(R.id.mpp_content_text) protected MGTextView contentTextView;
    @InjectView(R.id.mpp_username) protected FloatLabel usernameView;
    @InjectView(R.id.mpp_question) protected PhoenixEditTextUnderlined questionView;
    @InjectView(R.id.mpp_answer) protected FloatLabel answerView;
    @InjectView(R.id.mpp_continue_button) protected PhoenixDoubleStateTextViewLoading continueButton;
    @InjectView(R.id.loader_view) protected View loaderView;
    /**
     * Set true when a fetch reaches onComplete, even with an empty list, so onConnected fetches
     * again only while no fetch has completed.
     */
    private boolean questionsLoaded;
    /**
     * Read from the launching intent and used only to label the analytics event sent after a
     * successful reset.
     */
    boolean forcedReset = false;

    /**
     * Starts a Forgot Password activity.
     * @param context         The context
     * @param prefilledEmail The email address you want in the username field prefilled
     * @param isForcedReset action set from force reset password.
     */
    public static void start(Context context, String prefilledEmail, boolean isForcedReset) {
        // These extra keys must match the ones onCreateBase reads back.
        Intent intent = new Intent(context, MpForgotPasswordActivity.class);
        intent.putExtra("prefilled_email_key", prefilledEmail);
        intent.putExtra("forced_reset_key", isForcedReset);

        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Injection must come before any of the view fields below are touched.
        ButterKnife.inject(this);

        setTitles(T.paymentsForgotPassword.topTitle, T.paymentsForgotPassword.topSubtitle);

        contentTextView.setText(T.paymentsForgotPassword.textDescription);
        usernameView.setLabel(T.paymentsForgotPassword.hintEmail);
        questionView.setHint(T.paymentsForgotPassword.hintSecurityQuestion);
        answerView.setLabel(T.paymentsForgotPassword.hintSecurityAnswer);

        continueButton.setText(T.paymentsForgotPassword.buttonContinue);

        showQuestionArrow(true);

        Bundle extras = getIntent().getExtras();
        // Without extras, forcedReset keeps its false default and the username field stays empty.
        if (extras != null) {
            String prefilledEmail = extras.getString("prefilled_email_key");
            forcedReset = extras.getBoolean("forced_reset_key", false);

            if (!StringUtils.isEmpty(prefilledEmail)) {
                usernameView.setText(prefilledEmail);
            }
        }

        // The question and answer fields stay hidden until the fetch returns at least one
        // question.
        setQuestionFieldsVisible(false);
        requestSecurityQuestions();

        // Every edit in any of the three fields re-runs onInputChanged, so the button state
        // follows the current input.
        usernameView.getEditText().addTextChangedListener(new InputTextWatcher(this));
        questionView.addTextChangedListener(new InputTextWatcher(this));
        answerView.getEditText().addTextChangedListener(new InputTextWatcher(this));

        // Disable suggestions for the security answer
        answerView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mp_forgot_password;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
        // Continue is disabled while offline, whatever the fields hold; onConnected re-evaluates
        // it.
        continueButton.setEnabled(false);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));

        // A fetch that failed before completing left questionsLoaded false, so reconnecting
        // retries it.
        if(!questionsLoaded) {
            requestSecurityQuestions();
        }
        // The argument is ignored; the method reads all three fields itself.
        onInputChanged(null);
    }

    @Override public void onInputChanged(final CharSequence cs) {
        // Example: a username of "  " normalizes to "" and keeps the button disabled. The answer
        // is not trimmed here, so "  " enables the button but is rejected at click.
        String email = getNormalizedUsername();
        String question = questionView.getText().toString();
        String answer = answerView.getEditText().getText().toString();
        continueButton.setEnabled(NetworkUtils.isNetworkAvailable() && !email.isEmpty() && !question.isEmpty() && !answer.isEmpty());
    }

    /**
     * Makes all the steps necessary to get the security questions from the Wallet.
     */
    private void requestSecurityQuestions() {
        // The fetch starts only when checkInternetWithDialog returns true; otherwise nothing is
        // requested.
        if (checkInternetWithDialog((DialogListener) null)) {
            logWithTag("makeSecurityQuestionsRequest");
            hideKeyboard(usernameView);
            setLoaderVisible(true);

            // The returned result only reports whether the request was accepted; the questions
            // arrive later through the callback.
            IMcsaResult result = MpWalletServices.walletService.getSecurityQuestions(new IGetSecurityQuestions() {
                @Override
                public void onComplete(final QuestionAnswer[] responseList) {
                    logWithTag("makeSecurityQuestionsRequest completed");
                    setLoaderVisible(false);
                    questionsLoaded = true;

                    // A null or empty list shows the generic error and leaves the fields hidden,
                    // although questionsLoaded is already true.
                    if (responseList == null || responseList.length == 0) {
                        DialogUtils.showDialog(MpForgotPasswordActivity.this,
                                        WalletErrorMapper.getGenericError(),
                                null);
                    } else {
                        setQuestionFieldsVisible(true);

                        logWithTag("makeSecurityQuestionsRequest: fillSecurityContainer = " + responseList.length);
                        securityQuestionsAdapter = new SecurityQuestionsAdapter(
                                MpForgotPasswordActivity.this,
                                responseList);
                        // -1 as the checked item means no question is preselected when the dialog
                        // opens.
                        questionsDialog = new AlertDialog.Builder(MpForgotPasswordActivity.this)
                                .setSingleChoiceItems(securityQuestionsAdapter, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        QuestionAnswer selectedQuestion = securityQuestionsAdapter.getQuestionAt(which);

                                        logWithTag("selected question: " + selectedQuestion.getQuestion());

                                        // The tag keeps the adapter position so the continue
                                        // handler can look up the question's id, not just its
                                        // text.
                                        questionView.setTag(which);
                                        questionView.setText(selectedQuestion.getQuestion());
                                        showQuestionArrow(true);
                                        questionsDialog.dismiss();
                                    }
                                })
                                .create();

                    }
                }

                @Override
                public void onError(int errorCode, Object data) {
                    logWithTag("makeSecurityQuestionsRequest onError " + errorCode);
                    setLoaderVisible(false);
                    DialogUtils.showDialog(MpForgotPasswordActivity.this,
                                    WalletErrorMapper.getError(errorCode),
                            null);
                }
            });

            // When the request is refused at once, the loader is hidden and the generic error
            // shown; questionsLoaded stays false.
            if (result.getErrorCode() != ErrorCode.SUCCESS) {
                logWithTag("makeSecurityQuestionsRequest error " + result.getErrorCode());
                setLoaderVisible(false);
                DialogUtils.showDialog(MpForgotPasswordActivity.this,
                                WalletErrorMapper.getGenericError(),
                        null);
            }
        }
    }

    @OnClick(R.id.mpp_question)
    public final void onClickQuestionView() {
        // The dialog opens only when the adapter holds questions.
        if(!securityQuestionsAdapter.isEmpty()) {
            questionsDialog.show();
        }
    }

    @OnClick(R.id.mpp_continue_button)
    public void onClickContinueButton() {
        if (checkInternetWithDialog((DialogListener) null)) {
            String username = getNormalizedUsername();
            // Checks run in order (email format, then question, then answer), and each later check
            // runs only when the earlier one passed, so only the first failing field is flagged.
            boolean usernameValid = StringUtils.isValidEmail(username);
            usernameView.getEditText().setFieldValid(usernameValid);
            if(usernameValid) {
                boolean questionValid = !questionView.getText().toString().isEmpty();
                questionView.setFieldValid(questionValid);
                showQuestionArrow(questionValid);
                if(questionValid) {
                    String answer = answerView.getEditText().getText().toString();
                    boolean answerValid = !StringUtils.isEmpty(answer.trim());
                    // Validity is decided on the trimmed answer. The field is then rewritten
                    // trimmed, so the answer read again below has no surrounding spaces.
                    answerView.getEditText().setText(answer.trim());
                    answerView.getEditText().setFieldValid(answerValid);

                    if(answerValid) {
                        hideKeyboard(usernameView);
                        continueButton.startLoadingAnimation();

                        // The index is the one stored by the dialog's selection listener.
                        final int selectedIndex = (Integer)questionView.getTag();
                        QuestionAnswer question = securityQuestionsAdapter.getQuestionAt(selectedIndex);

                        // A single pair is sent: the chosen question's id with the answer text as
                        // rewritten trimmed above.
                        final QuestionAnswer[] questionAnswers = new QuestionAnswer[] {
                                new QuestionAnswer(question.getQuestionId(), answerView.getEditText().getText().toString()) };

                        logWithTag("makeResetPasswordRequest question = " + question.getQuestionId());

                        // The request uses the normalized username, lowercased and trimmed, not
                        // the raw field text.
                        IMcsaResult result = MpWalletServices.walletService.resetWalletPassword(username, questionAnswers, new IResetUserPassword() {
                            @Override
                            public void onComplete(final String[] responseList) {
                                // Success is signalled by a null or empty response; a response
                                // with any entries is shown as the generic error.
                                if (responseList == null || responseList.length == 0) {
                                    logWithTag("makeResetPasswordRequest completed");
                                    GAEvent.ForgotPasswordLoginAndRegisterClickContinueReset.send(forcedReset ? "ForcedReset" : "VoluntaryReset");
                                    continueButton.stopLoadingAnimation();
                                    GenericDialogParam dialogParam = new  GenericDialogParam();
                                    dialogParam.setDialogTitle(T.paymentsForgotPassword.alertTitlePasswordSent);
                                    dialogParam.setDialogText(T.paymentsForgotPassword.alertTextPasswordSent);
                                    dialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
                                    DialogUtils.showDialog(MpForgotPasswordActivity.this, dialogParam, new DialogListener() {
                                        @Override public final void onPositiveClick() {
                                            // The raw field text is passed on, not the normalized
                                            // username used for the request.
                                            MpAuthenticationActivity.start(MpForgotPasswordActivity.this, usernameView.getEditText().getText().toString());
                                            finish();
                                        }
                                    });
                                } else {
                                    logWithTag("makeResetPasswordRequest completed with " + responseList.length + " entries");
                                    continueButton.stopLoadingAnimation();
                                    DialogUtils.showDialog(MpForgotPasswordActivity.this,
                                                    WalletErrorMapper.getGenericError(),
                                            null);
                                }
                            }

                            @Override
                            public void onError(int errorCode, Object data) {
                                logWithTag("makeResetPasswordRequest onError " + errorCode);
                                continueButton.stopLoadingAnimation();
                                String title;
                                String text;
                                // The two named codes take their texts from the mapper result's
                                // title and message fields; any other code uses its dialog title
                                // and text.
                                switch(errorCode) {
                                    case WalletError.ERR_WRONG_SECURITY_ANSWER: {
                                        WalletErrorMapper.WalletError dynamoError = WalletErrorMapper.getError(errorCode);
                                        title = dynamoError.title;
                                        text = dynamoError.message;
                                        break;
                                    }
                                    case WalletError.ERR_NOT_REGISTERED_USER: {
                                        WalletErrorMapper.WalletError dynamoError = WalletErrorMapper.getError(errorCode);
                                        title = dynamoError.title;
                                        text = dynamoError.message;
                                        break;
                                    }
                                    default: {
                                        GenericDialogParam errorParam = WalletErrorMapper.getError(errorCode);
                                        title = errorParam.getDialogTitle();
                                        text = errorParam.getDialogText();
                                    }
                                }
                                // A fresh mapper result for the same code receives the chosen
                                // texts and a fixed OK button label before it is shown.
                                GenericDialogParam genericDialogParam = WalletErrorMapper.getError(errorCode);
                                genericDialogParam.setDialogTitle(title);
                                genericDialogParam.setDialogText(text);
                                genericDialogParam.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);
                                DialogUtils.showDialog(MpForgotPasswordActivity.this, genericDialogParam, null);
                            }
                        });

                        // Refused at once: the loading animation stops and the generic error is
                        // shown, as in the question fetch.
                        if (result.getErrorCode() != ErrorCode.SUCCESS) {
                            logWithTag("makeResetPasswordRequest error " + result.getErrorCode());
                            continueButton.stopLoadingAnimation();
                            DialogUtils.showDialog(MpForgotPasswordActivity.this,
                                            WalletErrorMapper.getGenericError(),
                                    null);
                        }
                    }
                }
            }
        }
    }

    protected final void setLoaderVisible(boolean visible) {
        logWithTag("Loader visibility: " + visible);
        // GONE also removes the loader from layout, not just from view.
        loaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showQuestionArrow(boolean show) {
        // Only adds the arrow; passing false leaves the current drawables as they are.
        if(show) {
            questionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrowright_icon, 0);
        }
    }

    private void setQuestionFieldsVisible(boolean visible) {
        // The question and answer fields are always shown or hidden together.
        int visibility = visible ? View.VISIBLE : View.GONE;
        questionView.setVisibility(visibility);
        answerView.setVisibility(visibility);
    }

    private String getNormalizedUsername() {
        return usernameView.getEditText().getText().toString().trim().toLowerCase(Locale.ROOT);
    }
}
