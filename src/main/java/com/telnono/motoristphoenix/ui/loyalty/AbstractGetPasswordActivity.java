/*
 * Collects a card number, email, confirmed email, birth date and optional security answers, then
 * checks them before handing a user parameter object to the subclass's submitRegistration.
 * onCreateBase binds the views, sets the placeholders and can prefill the card number from the
 * launching intent, locking that field against editing. onClickRegister validates every field in
 * turn, flags each one as valid or invalid and shows at most one error dialog. Security questions
 * count as required only after setSecurityQuestions has made their container visible, and
 * getSecurityAnswers depends on that same visibility.
 */
package com.telnono.motoristphoenix.ui.loyalty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.loyalty.user.LoyaltyUserParam;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserAnswerParam;
import com.telnono.motoristphoenix.ui.customviews.CustomQuestionsLayout;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDatePickerSingleLine;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class AbstractGetPasswordActivity extends BaseNoOfflineActionBarActivity
{
    // Layout
    @InjectView(R.id.registration_form_label)
    protected MGTextView stepLabel;

    @InjectView(R.id.registration_divider_line)
    protected View dividerLine;

    @InjectView(R.id.get_password_advice_text)
    protected MGTextView registerAdviceText;

    @InjectView(R.id.card_prefix)
    protected MGTextView cardPrefixTextView;

    @InjectView(R.id.card_number)
    public FormInputView cardNumberFloatLabel;
    @InjectView(R.id.register_button)
    public PhoenixTextViewLoading registerButton;
    @InjectView(R.id.email_edit)
    protected FormInputView emailFloatLabel;
    @InjectView(R.id.confirm_email_edit)
    protected FormInputView confirmEmailFloatLabel;
    @InjectView(R.id.date_day)
    public FormInputView dateFloatLabel;
    protected PhoenixDatePickerSingleLine dateSelector;
    /**
     * getBirthDate parses the date selector's value with this pattern, so only values like
     * 05-11-1990 yield a date.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat( "dd-MM-yyyy", Locale.US );
    // Security questions
    protected CustomQuestionsLayout securityQuestionsLayout;
    @InjectView(R.id.get_password_sequrity_questions_container)
    protected ViewGroup securityQContainer;

    protected String pendingValue;
    protected String cardNumber;

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_registration_get_password;
    }

    @Override
    protected void onCreateBase( Bundle savedInstanceState )
    {
        super.onCreateBase( savedInstanceState );
        // Injection must precede the setup below, which dereferences every bound field.
        ButterKnife.inject( this );

        cardNumberFloatLabel.init( T.solForgotPassword.placeholderCardNumber, 1, false );
        emailFloatLabel.init( T.solForgotPassword.placeholderEmail, 32, false );
        confirmEmailFloatLabel.init( T.solForgotPassword.placeholderConfirmEmail, 32, false );
        dateFloatLabel.init( T.solForgotPassword.placeholderDateOfBirth, 2, false );

        registerAdviceText.setText( T.solForgotPassword.textForgotPassword );

        dateSelector = new PhoenixDatePickerSingleLine( dateFloatLabel, false );

        // A card number passed under this extra key is shown read-only by turning off both focus
        // modes, so the user cannot change it.
        if(getIntent().getExtras() != null){
            cardNumber = getIntent().getExtras().getString( "card_number_key" );
        }
        if(cardNumber != null){
            cardNumberFloatLabel.setText( cardNumber );
            cardNumberFloatLabel.getEditText().setFocusable( false );
            cardNumberFloatLabel.getEditText().setFocusableInTouchMode( false );
        }

        //Buttons setup
        registerButton.setText( T.solSetupPassword.buttonContinue );
    }

    /**
     * Checks every field rather than stopping at the first failure, so all invalid fields are
     * marked together. alertShown limits the dialog to one: if the card number is empty and the
     * email is malformed, a single dialog appears while both fields are flagged.
     */
    @SuppressWarnings("unused")
    @OnClick( R.id.register_button )
    protected final void onClickRegister()
    {
        boolean isValid = true;

        boolean alertShown = false;

        String cardNumber = getCardNumber();

        if (cardNumber == null || cardNumber.equals( "" )) {
            showFormError();
            cardNumberFloatLabel.notifyNotValidField();
            isValid = false;
            alertShown = true;
        } else {
            cardNumberFloatLabel.notifyValidField();
        }

        String email = getEmail();
        if (email.length() == 0 || !StringUtils.isValidEmail( email )) {
            if(!alertShown){
                showFormError();
                alertShown = true;
            }
            emailFloatLabel.notifyNotValidField();
            isValid = false;
        } else {
            emailFloatLabel.notifyValidField();
        }

        // The confirmation is trimmed like the email and must match it exactly, case included.
        String confirmationEmail = confirmEmailFloatLabel.getText().trim();
        if (confirmationEmail.length() == 0 || !email.equals( confirmationEmail )) {
            if(!alertShown) {
                showFormError();
                alertShown = true;
            }
            confirmEmailFloatLabel.notifyNotValidField();
            isValid = false;
        } else {
            confirmEmailFloatLabel.notifyValidField();
        }

        // An empty date raises the shared error dialog, while a filled but invalid date blocks
        // submission without showing it.
        if (!dateSelector.isValidDate()) {
            if (dateSelector.getValue() == null || dateSelector.getValue().isEmpty()) {
                if(!alertShown) {
                    showFormError();
                    alertShown = true;
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        }

        // Answers are required only while the questions container is visible; a null answer list
        // then blocks submission.
        if(isSecurityQuestionsShown() && getSecurityAnswers() == null){
            if(!alertShown) {
                showFormError();
            }
            isValid = false;
        }

        if (isValid) {
            // buildUserParam already sets the card number; it is set again here and the selected
            // language code is added before the subclass submits.
            LoyaltyUserParam userData = buildUserParam();
            userData.setCardNumber( getCardNumber() );
            userData.setLanguageCode( ZalmevoConfig.selectedLanguage.getLanguageCode() );
            submitRegistration(userData);
        }

    }

    protected abstract void submitRegistration( LoyaltyUserParam loyaltyUserParam );

    public final void showFormError() {
        GenericDialogParam errorParam = new GenericDialogParam();
        errorParam.setDialogPositiveButtonText( T.solForgotPassword.alertButtonOk );
        errorParam.setDialogText( T.solForgotPassword.textAlertFormError );
        DialogUtils.showDialog(AbstractGetPasswordActivity.this, errorParam, null  );
    }

    /**
     * Returns the field text as entered, without the trimming applied to the email fields.
     */
    protected final String getCardNumber(){
        String text = cardNumberFloatLabel.getText();
        return text;
    }

    private String getEmail()
    {
        return emailFloatLabel.getText().trim();
    }

    /**
     * Returns null when the selector's value does not match dd-MM-yyyy, because the parse
     * exception is swallowed.
     */
    protected final Date getBirthDate(){
        Date date = null;
        try {
            date = dateFormat.parse( dateSelector.getValue() );
        } catch (ParseException e) {
            //nothing to do
        }
        return date;
    }

    protected final LoyaltyUserParam buildUserParam(){
        LoyaltyUserParam loyaltyUserParam = new LoyaltyUserParam();
        loyaltyUserParam.setCardNumber( getCardNumber() );
        loyaltyUserParam.setEmail( getEmail() );
        loyaltyUserParam.setBirthDate( getBirthDate() );
        loyaltyUserParam.setAnswers( getSecurityAnswers() );
        return loyaltyUserParam;
    }

    private boolean isSecurityQuestionsShown() {
        return securityQContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Null whenever the questions container is hidden, so the built parameter carries no answers
     * in that case.
     */
    private List<LoyaltyPersonalizeUserAnswerParam> getSecurityAnswers() {
        return isSecurityQuestionsShown() ? securityQuestionsLayout.getAnswers() : null;
    }

    /**
     * Ignores a null wrapper or null question list, leaving any earlier questions in place.
     * Otherwise it replaces the container's contents with a new questions layout and makes it
     * visible, which also makes answers mandatory in onClickRegister; the second constructor
     * argument is true only when there is more than one question.
     */
    public final void setSecurityQuestions( QuestionListWrapper dataList ) {
        if (dataList == null || dataList.getQuestions() == null) {
            return;
        }

        securityQContainer.removeAllViews();
        securityQContainer.setVisibility(View.VISIBLE);
        securityQuestionsLayout = new CustomQuestionsLayout( this, dataList.getQuestions().size() > 1 );
        securityQuestionsLayout.setPlaceholderQuestion( T.solForgotPassword.linkSecurityQuestion );
        securityQuestionsLayout.setQuestions( dataList );
        securityQContainer.addView( securityQuestionsLayout );

    }
}
