/*
 * Shows the second registration step. It displays the card prefix and number passed in by the
 * intent, requests the registration form and security questions when connected, and submits the
 * answers to LoyaltyBusiness.personalizeUser. onConnected requests each piece only while its field
 * is still null and hands the form to PersonalDataFormManager, which also supplies the legal text;
 * CustomQuestionsLayout holds the questions. onActivityResult feeds a chosen reward back into the
 * manager. submitRegistration validates the input and shows an alert on failure; otherwise it
 * sends the request and, on success, opens the email confirmation screen and finishes.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.registrationform.RegistrationForm;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.telnono.motoristphoenix.service.loyalty.registrationform.RegistrationFormRequest;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.SecurityQuestionsRequest;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserAnswerParam;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserFieldParam;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.PersonalizeUserRequest;
import com.telnono.motoristphoenix.ui.customviews.CustomQuestionsLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class DynamicRegistrationFormActivity extends BaseNoOfflineActionBarActivity {

    //region Variables
    @InjectView(R.id.registration_form_label)
    protected MGTextView registrationStepLabel;


    @InjectView(R.id.card_prefix)
    protected MGTextView cardPrefixTextView;

    @InjectView(R.id.card_number)
    protected PhoenixEditText cardNumberTextView;

    @InjectView(R.id.form_container)
    protected ViewGroup formContainer;

    @InjectView(R.id.form_scrollView)
    protected ScrollView formScrollView;

    @InjectView(R.id.registration_container)
    protected ViewGroup registrationContainer;

    @InjectView(R.id.registration_sequrity_questions_container)
    protected ViewGroup securityQContainer;

    @InjectView(R.id.reward_selection_container)
    protected ViewGroup rewardSelectionContainer;

    @InjectView(R.id.registration_security_text)
    protected MGTextView securityText;

    @InjectView(R.id.registration_terms)
    protected MGTextView termsView;

    @InjectView(R.id.register_button)
    protected PhoenixTextViewLoading registerButton;

    /**
     * Created in onCreateBase. It receives the downloaded form in onConnected and the picked
     * reward in onActivityResult, and it supplies the data checked in submitRegistration.
     */
    PersonalDataFormManager personalDataManager;

    /**
     * Created only when the questions reply has at least one question; submitRegistration reads it
     * only while securityQContainer is visible.
     */
    CustomQuestionsLayout securityQuestionsLayout;

    /**
     * Both come from the launching intent and are concatenated for the request, so prefix "12" and
     * number "3456" are sent as card number "123456".
     */
    String cardPrefix;
    String cardNumber;
    /**
     * Caches of the two replies; while either one is null, every onConnected call requests it
     * again.
     */
    RegistrationForm registrationForm;
    QuestionListWrapper securityQuestions;

    /**
     * Registers the helper at construction, before any lifecycle callback runs.
     */
    public DynamicRegistrationFormActivity() {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        personalDataManager = new PersonalDataFormManager(this);

        titleView.setText(Strings.solRegisterCard.topTitle);
        subTitleView.setText(Strings.solRegisterCard.topSubtitle);
        subTitleView.setVisibility(View.VISIBLE);
        securityText.setText(Strings.solRegisterCard.textPasswordForget);
        registerButton.setText(Strings.solRegisterCard.buttonRegistration);

        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a missing key leaves the field null.
        cardPrefix = getIntent().getExtras().getString("card_prefix_key");
        cardNumber = getIntent().getExtras().getString("card_number_key");

        cardPrefixTextView.setText(cardPrefix);
        cardNumberTextView.setText(cardNumber);
        // With both focus flags off, the number is shown read-only and can't be focused by touch
        // or keyboard.
        cardNumberTextView.setFocusable(false);
        cardNumberTextView.setFocusableInTouchMode(false);

    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_registration;
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // Hidden while the requests are started and shown again at the end of this method on every
        // path.
        formContainer.setVisibility(View.INVISIBLE);
        // This guard keeps a reconnect from fetching again once a reply is stored. A failed reply
        // leaves the field null, and its dialog finishes the activity on OK.
        if (registrationForm == null) {
            RegistrationFormRequest registrationFormRequest = new RegistrationFormRequest();
            registrationFormRequest.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
            registrationFormRequest.setLanguageCode(ZalmevoConfig.currentLocale.getLanguageCode());
            LoyaltyBusiness.getRegistrationForm(registrationFormRequest, new WebServiceCallback() {
                @Override
                public void onSuccess(Object response) {
                    RegistrationForm response2 = (RegistrationForm) response;
                    registrationForm = response2;
                    // buildForm runs before getLegalInfoText is read, so the legal text handed to
                    // the terms view comes from this form.
                    personalDataManager.buildForm(registrationForm);
                    LegalTermsUtils.setHtmlWithLegalLinks(DynamicRegistrationFormActivity.this, termsView, Strings.solRegisterCard.subtextTermsOptOut, personalDataManager.getLegalInfoText(), GAScreen.Registration);
                }

                @Override
                public void onFailure(WebServiceFailure webServiceError) {
                    // The form failure shows the same text as the security-question failure below,
                    // and OK closes this screen.
                    GenericDialogParam dialogParam = new GenericDialogParam();
                    dialogParam.setDialogText(Strings.solRegisterCard.configureSecurityQuestionErrorMessage);
                    dialogParam.setDialogPositiveButtonText(Strings.solRegisterCard.alertButtonOk);
                    DialogListener listener = new DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }
                    };
                    DialogUtils.showDialog(DynamicRegistrationFormActivity.this, dialogParam, listener);
                }
            });
        }


        if (securityQuestions == null) {
            SecurityQuestionsRequest securityQuestionsRequest = new SecurityQuestionsRequest();
            securityQuestionsRequest.setCountryCode(ZalmevoConfig.currentLocale.getCountryCode());
            securityQuestionsRequest.setLanguageCode(ZalmevoConfig.currentLocale.getLanguageCode());

            LoyaltyBusiness.getSecurityQuestions(securityQuestionsRequest, new WebServiceCallback() {
                @Override
                public void onSuccess(Object response) {
                    QuestionListWrapper response2 = (QuestionListWrapper) response;
                    // Stored even if null; a null reply fails the check below, adds nothing and is
                    // requested again on the next connect.
                    securityQuestions = response2;

                    //Add the security questions fields to scrollView if necessary
                    if (securityQuestions != null
                            && securityQuestions.getQuestions() != null
                            && !securityQuestions.getQuestions().isEmpty()
                            && securityQuestions.getNrOfQuestions() > 0) {
                        securityQContainer.setVisibility(View.VISIBLE);
                        // The layout is told whether more than one question came back; with a
                        // single question the flag is false.
                        securityQuestionsLayout = new CustomQuestionsLayout(DynamicRegistrationFormActivity.this, securityQuestions.getQuestions().size() > 1);
                        securityQuestionsLayout.setQuestions(securityQuestions);
                        securityQContainer.addView(securityQuestionsLayout);
                    }
                }

                @Override
                public void onFailure(WebServiceFailure webServiceError) {
                    GenericDialogParam dialogParam = new GenericDialogParam();
                    dialogParam.setDialogText(Strings.solRegisterCard.configureSecurityQuestionErrorMessage);
                    dialogParam.setDialogPositiveButtonText(Strings.solRegisterCard.alertButtonOk);
                    DialogListener listener = new DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }
                    };
                    DialogUtils.showDialog(DynamicRegistrationFormActivity.this, dialogParam, listener);
                }
            });
        }



        formContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler sees every result with its original codes, including 666 with code 12,
        // which the branch below passes on again as 201.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 666 is handled. With RESULT_OK, the reward option and its field id are read
        // from the extras and given to the manager, and the scroll view moves to y equal to the
        // form container's height.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            RegistrationFormRewardOption selectedReward = (RegistrationFormRewardOption) data.getExtras().get("selected_extra_registration_field");
            String rewardFieldId = (String) data.getExtras().get("selected_reward_type_field_key");
            personalDataManager.updateRewardSelection(selectedReward, rewardFieldId);
            formScrollView.scrollTo(0, formContainer.getHeight());
        } else if (requestCode == 666 && resultCode == 12) {
            // Result code 12 is handed on to the base handler as request 201
            super.onActivityResult(201, resultCode, data);
        }
    }

    @OnClick(R.id.register_button)
    protected final void submitRegistration() {
        // Personal data is collected before the checks so that its missing and invalid lists can
        // choose the alert text.
        PersonalData personalData = personalDataManager.collectPersonalData();

        List<LoyaltyPersonalizeUserAnswerParam> loyaltyPersonalizeUserAnswerParams = null;
        boolean questionsShown = securityQContainer.getVisibility() == View.VISIBLE;
        if (questionsShown) {
            // Answers are read only while the questions container is visible; otherwise the list
            // stays null and the request sends null answers.
            loyaltyPersonalizeUserAnswerParams = securityQuestionsLayout.getAnswers();
        }

        // Submission needs valid personal data and, while questions are shown, a non-null answer list.
        boolean validFormChecked = personalData.isValid() && (loyaltyPersonalizeUserAnswerParams != null || !questionsShown);
        // An empty but non-null answer list satisfies this check, so only a null list blocks
        // submission on the answers side.
        if (!validFormChecked) {
            GenericDialogParam dialogParam = new GenericDialogParam();

            String dialogText = "";
            // Missing fields, or shown questions without answers, take priority over invalid
            // fields: with one missing field and one invalid field, the generic form alert is
            // shown.
            if ((personalData.getMissingFields() != null && personalData.getMissingFields().size() > 0) || (questionsShown && (loyaltyPersonalizeUserAnswerParams == null || loyaltyPersonalizeUserAnswerParams.isEmpty()))) {
                dialogText = Strings.solSetupPassword.textAlertForm;
            } else if (personalData.getInvalidFields() != null && personalData.getInvalidFields().size() > 0) {
                // The first invalid field whose id equals one of the two constants picks its own
                // alert and ends the loop. Any other field sets the generic error and the loop
                // goes on, so invalid ids [X, 3300000082] end with the postcode alert.
                for (LoyaltyPersonalizeUserFieldParam loyaltyPersonalizeUserFieldParam : personalData.getInvalidFields()) {
                    if (loyaltyPersonalizeUserFieldParam.getIdField().equals("3300000092")) {
                        dialogText = Strings.settingsAccountPersonalDetails.alertEmailFormat;
                        break;
                    } else if (loyaltyPersonalizeUserFieldParam.getIdField().equals("3300000082")) {
                        dialogText = Strings.settingsAccountPersonalDetails.alertPostcodeFormat;
                        break;
                    } else {
                        dialogText = Strings.solRegisterCard.alertTextError;
                    }
                }

            }
            dialogParam.setDialogText(dialogText);
            dialogParam.setDialogPositiveButtonText(Strings.solRegisterCard.alertButtonOk);
            // No listener is passed, and the method returns here, so nothing is sent.
            DialogUtils.showDialog(this, dialogParam, null);
            return;
        }

        PersonalizeUserRequest personalizeUserRequest = new PersonalizeUserRequest();
        personalizeUserRequest.setCardNumber(cardPrefix + cardNumber);
        personalizeUserRequest.setLanguage(ZalmevoConfig.currentLocale.getLanguageCode());
        // Only card, language, country and answers go into the request; name and email are kept
        // for the confirmation screen.
        personalizeUserRequest.setCountry(personalData.getCountry());
        personalizeUserRequest.setAnswers(loyaltyPersonalizeUserAnswerParams);

        // Captured as finals for the callback; first name "Ana" and last name "Lee" give "Ana
        // Lee".
        final String fullName = personalData.getFirstName() + " " + personalData.getLastName();
        final String email = personalData.getEmail();

        LoyaltyBusiness.personalizeUser(personalizeUserRequest, new WebServiceCallback() {
            @Override
            public void onSuccess(Object response) {
                // The confirmation screen gets the prefix and number separately, and this activity
                // is then finished.
                RegistrationEmailConfirmationActivity.start(DynamicRegistrationFormActivity.this, cardPrefix, cardNumber, fullName, email);
                finish();
            }

            @Override
            public void onFailure(WebServiceFailure webServiceError) {
                DialogUtils.showErrorDialog(DynamicRegistrationFormActivity.this, null);
            }

            // onStart starts the button's loading animation and onFinish stops it, so the spinner
            // frames the request.
            @Override
            public void onFinish() {
                super.onFinish();
                registerButton.stopLoadingAnimation();
            }

            @Override
            public void onStart() {
                super.onStart();
                registerButton.startLoadingAnimation();
            }
        });
    }


    @Override
    protected final String getOfflineMessage() {
        return Strings.solRegisterCard.textNoConnectionRegister;
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Hides the soft keyboard, by way of the register button's view, when the connection
        // drops.
        hideKeyboard(registerButton);
    }
}
