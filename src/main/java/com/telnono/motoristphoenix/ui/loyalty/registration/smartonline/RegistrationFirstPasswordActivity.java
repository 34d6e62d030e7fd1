/*
 * Runs the password step of loyalty card registration, using the form, buildUserParam and
 * setSecurityQuestions from AbstractGetPasswordActivity. On create it asks the service for
 * security questions in the current locale's country and language and passes them to
 * setSecurityQuestions. If that request fails, a dialog is shown and its OK button closes the
 * screen. submitRegistration sends the user data to registerUser: success opens the email
 * confirmation screen with the entered email and then finishes, while failure shows an error
 * dialog whose OK also closes the screen.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.os.Bundle;
import android.view.View;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.SecurityQuestionsRequest;
import com.telnono.motoristphoenix.service.loyalty.user.LoyaltyUserParam;
import com.telnono.motoristphoenix.ui.loyalty.AbstractGetPasswordActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

public class RegistrationFirstPasswordActivity extends AbstractGetPasswordActivity {

    /**
     * The helper is added in the constructor, so it is in place before any lifecycle method of
     * this activity runs.
     */
    public RegistrationFirstPasswordActivity() {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setTitles(T.solRegisterCard.topTitle, T.solRegisterCard.topSubtitle);
        // Makes the inherited step label and divider line visible, along with the titles set just
        // above.
        stepLabel.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);

        // The request carries the country and language of ZalmevoConfig.currentLocale, so the
        // questions match the locale active when the screen is created.
        SecurityQuestionsRequest securityRequest = new SecurityQuestionsRequest();
        securityRequest.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
        securityRequest.setLanguageCode(ZalmevoConfig.currentLocale.getLanguageCode());
        LoyaltyBusiness.loadSecurityQuestions(securityRequest, new WebServiceCallback(this) {

            @Override
            public final void onSuccess(Object o) {
                QuestionListWrapper questionListWrapper = (QuestionListWrapper) o;
                setSecurityQuestions(questionListWrapper);
            }

            // The dialog offers only an OK button, and pressing it finishes the activity instead
            // of leaving the form open without any questions.
            @Override
            public final void onFailure(WebServiceFailure failure) {
                final GenericDialogParam param = new GenericDialogParam();
                param.setDialogText(T.solRegisterCard.configureSecurityQuestionErrorMessage);
                param.setDialogPositiveButtonText(T.solRegisterCard.alertButtonOk);
                final DialogListener listener = new DialogListener() {
                    @Override
                    public final void onPositiveButtonClick() {
                        finish();
                    }
                };
                DialogUtils.showDialog(RegistrationFirstPasswordActivity.this, param, listener);
            }
        });
    }


    @Override
    protected final String getOfflineMessage() {
        return T.solRegisterCard.textNoConnectionRegister;
    }

    @Override
    protected final void submitRegistration(final LoyaltyUserParam data) {
        // The button animation starts before the call and is stopped in onFinish, after its super
        // call, rather than in onSuccess or onFailure.
        registerButton.startLoadingAnimation();
        LoyaltyBusiness.registerUser(data, new WebServiceCallback() {
            @Override
            public final void onSuccess(Object response) {
                // getEmail launches the confirmation screen before finish is called, so this
                // activity closes only after the next one has been started.
                getEmail();
                finish();
            }

            @Override
            public final void onFinish() {
                super.onFinish();
                registerButton.stopLoadingAnimation();
            }

            // A registration error closes this screen once the user dismisses the dialog with OK.
            @Override
            public final void onFailure(final WebServiceFailure failure) {
                final GenericDialogParam param = new GenericDialogParam();
                param.setDialogText(T.solRegisterCard.alertServiceError);
                param.setDialogPositiveButtonText(T.solRegisterCard.alertButtonOk);
                DialogUtils.showDialog(RegistrationFirstPasswordActivity.this, param, new DialogListener() {
                    @Override
                    public final void onPositiveButtonClick() {
                        finish();
                    }
                });
            }
        });
    }


    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // Hides the soft keyboard each time the activity pauses, using the root content view.
        hideKeyboard(findViewById(android.R.id.content));
    }

    /**
     * Rebuilds the user data with buildUserParam only to read the email. It then passes that email
     * to RegistrationEmailConfirmationActivity.start, together with the inherited pendingValue and
     * cardNumber and an empty string.
     */
    protected final void getEmail() {
        LoyaltyUserParam userData = buildUserParam();
        String email = userData.getEmail();

        // Email Confirmation
        RegistrationEmailConfirmationActivity.start(RegistrationFirstPasswordActivity.this, pendingValue, cardNumber, "", email);
    }

}
