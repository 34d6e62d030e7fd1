/*
 * Runs the loyalty forgot-password flow as two submits on one form. While no security questions
 * are shown, a submit uses the card number and birth date to fetch the user's questions into
 * securityQuestionsLayout. Once that layout has rows, a submit sends the full user parameters to
 * reset the password. On success, a dialog leads back to AuthenticationActivity. On failure,
 * SmartOnline status codes decide which fields are flagged and which alert is shown.
 * questionsRequested keeps a second question request from starting while one is in flight.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ErrorCodes;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.Question;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.user.LoyaltyUserParam;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.listusersecurityquestions.ListSecurityQuestionsRequest;
import com.telnono.motoristphoenix.ui.customviews.CustomFormRowView;
import com.telnono.motoristphoenix.ui.loyalty.AbstractGetPasswordActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Date;
import java.util.Map;

public class ForgotPasswordActivity extends AbstractGetPasswordActivity
{
    public static void start(Activity activity)
    {
        // Passing a null card number means startWithCard adds no card extras.
        ForgotPasswordActivity.startWithCard(activity, null, null);
    }

    public static void startWithCard(Activity activity, String cardPrefix, String cardNumber)
    {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        // Both extras depend only on cardNumber, so a non-null number with a null prefix still
        // stores a null "card_prefix_key".
        if (cardNumber != null)
        {
            intent.putExtra("card_prefix_key", cardPrefix);
            intent.putExtra("card_number_key", cardNumber);
        }

        // Uses request code 201 for the caller's onActivityResult, the same code as
        // AuthenticationActivity.startForMobilePayments.
        activity.startActivityForResult(intent, 201);
    }

    /**
     * Set when a question request starts and cleared in its onFinish; while true, further
     * first-step submits do nothing.
     */
    boolean questionsRequested;

    public ForgotPasswordActivity()
    {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        titleView.setText(T.solForgotPassword.topTitle);
        // The single-screen form hides the step label and divider that the base layout provides.
        stepLabel.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    @Override
    protected final String getOfflineMessage()
    {
        return T.solForgotPassword.textNoConnection;
    }

    /**
     * Every child row whose view is not a key in getVisibleQuestions() is flagged invalid. Each
     * child is cast to CustomFormRowView, so any other child type throws ClassCastException.
     */
    final void getEmail()
    {
        Map<CustomFormRowView, Question> visibleQuestions = securityQuestionsLayout.getVisibleQuestions();

        final int schSize = securityQuestionsLayout.getChildCount();

        for (int i = 0; i < schSize; i++)
        {
            final CustomFormRowView customFormRowView = (CustomFormRowView) securityQuestionsLayout.getChildAt(i);
            if (!visibleQuestions.containsKey(customFormRowView))
            {
                customFormRowView.notifyNotValidField();
            }
        }
    }

    @Override
    protected final void submitRegistration(LoyaltyUserParam userParam)
    {
        // This choice decides the step: a missing or empty questions layout means the questions
        // still have to be fetched. Once rows exist, later submits take the reset branch.
        if ((securityQuestionsLayout == null) || (securityQuestionsLayout.getChildCount() == 0))
        {
            /**
             * No security questions shown yet: fetch the user's questions first
             */
            final String cardNumber = getCardNumber();
            final Date birthDate = getBirthDate();

            // If the card number or birth date is null, or a request is already pending, the
            // submit quietly does nothing.
            if ((cardNumber != null) && (birthDate != null) && (!questionsRequested))
            {
                questionsRequested = true;
                registerButton.startLoadingAnimation();
                ListSecurityQuestionsRequest questionParam = new ListSecurityQuestionsRequest();
                // The questions are asked for in the app's currently selected language.
                questionParam.setLanguageCode(ZalmevoConfig.selectedLanguage.getLanguageCode());
                questionParam.setCardNumber(cardNumber);
                questionParam.setBirthDate(birthDate);
                LoyaltyBusiness.getUserSecurityQuestions(questionParam, new WebServiceCallback<QuestionListWrapper>(ForgotPasswordActivity.this)
                {
                    @Override
                    public final void onFinish()
                    {
                        // Clearing the flag here lets a later submit request the questions again,
                        // for example after a corrected birth date.
                        questionsRequested = false;
                        registerButton.stopLoadingAnimation();
                    }

                    @Override
                    public final void onSuccess(QuestionListWrapper result)
                    {
                        setSecurityQuestions(result);
                    }

                    @Override
                    public final void onFailure(WebServiceFailure error)
                    {
                        // Only SmartOnlineErrorResponse bodies are mapped here; any other failure
                        // gets no field marking or dialog from this override.
                        if (error.getResponseObject() instanceof SmartOnlineErrorResponse)
                        {
                            final SmartOnlineErrorResponse solResp = (SmartOnlineErrorResponse) error.getResponseObject();
                            final Integer solErrorCode = solResp.getResponseStatus();
                            final GenericDialogParam dialogParam = new GenericDialogParam();
                            dialogParam.setDialogPositiveButtonText(T.solForgotPassword.alertButtonOk);
                            // Codes are checked in order: birth date, then card number or unknown
                            // card, then the two security-answer codes, and anything else flags
                            // both fields.
                            if (ErrorCodes.INVALID_DATE_OF_BIRTH.equals(solErrorCode))
                            {
                                dateFloatLabel.notifyNotValidField();
                                dialogParam.setDialogText(T.solForgotPassword.textAlertDobError);
                                DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                            }
                            else if (ErrorCodes.INVALID_CARD_NUMBER.equals(solErrorCode) || ErrorCodes.UNKNOWN_CARD.equals(solErrorCode))
                            {
                                cardNumberFloatLabel.notifyNotValidField();
                                dialogParam.setDialogText(T.solForgotPassword.textAlertCardNumberError);
                                DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                            }
                            else if (ErrorCodes.SECURITY_ANSWERS_REQUIRED.equals(solErrorCode))
                            {
                                // Answers being required flags the question rows without showing a
                                // dialog.
                                getEmail();
                            }
                            else if (ErrorCodes.WRONG_SECURITY_ANSWER.equals(solErrorCode))
                            {
                                getEmail();
                                dialogParam.setDialogText(T.solForgotPassword.textAlertAnswerError);
                                DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                            }
                            else
                            {
                                // Any unmatched status shows the generic form error and flags both
                                // the date and card fields, because the cause is not known.
                                showFormError();
                                dateFloatLabel.notifyNotValidField();
                                cardNumberFloatLabel.notifyNotValidField();
                            }
                        }
                    }
                });
            }
        }
        else
        {
            // The analytics event is sent before the request, so it counts attempts whether or not
            // they succeed.
            GAEvent.SOLForgotPasswordLoyaltyClickContinue.send();
            registerButton.startLoadingAnimation();
            // userParam comes from the base class's form handling and now carries the answered
            // security questions.
            LoyaltyBusiness.forgotPassword(userParam, new WebServiceCallback<Object>(ForgotPasswordActivity.this)
            {
                @Override
                public final void onFinish()
                {
                    registerButton.stopLoadingAnimation();
                }

                @Override
                public final void onSuccess(Object result)
                {
                    GenericDialogParam dialogParam = new GenericDialogParam();
                    dialogParam.setDialogTitle(T.solForgotPassword.titleAlertForgotPassword);
                    dialogParam.setDialogText(T.solForgotPassword.textAlertForgotPassword);
                    dialogParam.setDialogPositiveButtonText(T.solForgotPassword.alertButtonOk);
                    final DialogListener dialogListener = new DialogListener()
                    {
                        @Override
                        public final void onButtonClick()
                        {
                            Intent intent = new Intent(ForgotPasswordActivity.this, AuthenticationActivity.class);
                            // With CLEAR_TOP, an AuthenticationActivity already in the task is
                            // brought forward and the activities above it, this one included, are
                            // closed. Otherwise a new instance is started.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    };
                    DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, dialogListener);
                }

                @Override
                public final void onFailure(WebServiceFailure error)
                {
                    // Failures of the reset request use the same status-code-to-field mapping as
                    // the question request above.
                    if (error.getResponseObject() instanceof SmartOnlineErrorResponse)
                    {
                        final SmartOnlineErrorResponse solResp = (SmartOnlineErrorResponse) error.getResponseObject();
                        final Integer solErrorCode = solResp.getResponseStatus();
                        final GenericDialogParam dialogParam = new GenericDialogParam();
                        dialogParam.setDialogPositiveButtonText(T.solForgotPassword.alertButtonOk);
                        if (ErrorCodes.INVALID_DATE_OF_BIRTH.equals(solErrorCode))
                        {
                            dateFloatLabel.notifyNotValidField();
                            dialogParam.setDialogText(T.solForgotPassword.textAlertDobError);
                            DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                        }
                        else if (ErrorCodes.INVALID_CARD_NUMBER.equals(solErrorCode) || ErrorCodes.UNKNOWN_CARD.equals(solErrorCode))
                        {
                            cardNumberFloatLabel.notifyNotValidField();
                            dialogParam.setDialogText(T.solForgotPassword.textAlertCardNumberError);
                            DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                        }
                        else if (ErrorCodes.SECURITY_ANSWERS_REQUIRED.equals(solErrorCode))
                        {
                            // At this step the answers are expected but some question rows were
                            // not among the visible ones, so only those rows are flagged.
                            getEmail();
                        }
                        else if (ErrorCodes.WRONG_SECURITY_ANSWER.equals(solErrorCode))
                        {
                            getEmail();
                            dialogParam.setDialogText(T.solForgotPassword.textAlertAnswerError);
                            DialogUtils.showDialog(ForgotPasswordActivity.this, dialogParam, null);
                        }
                        else
                        {
                            showFormError();
                            dateFloatLabel.notifyNotValidField();
                            cardNumberFloatLabel.notifyNotValidField();
                        }
                    }
                }
            });
        }
    }
}
