/*
 * Collects a new member's first and last name, email (entered twice), birth date, mobile number
 * and zip code, plus acceptance of the terms. On Next it validates them and, if they pass, submits
 * them through FrnBusinessHelper.register. onCreateView injects and configures the views, so it
 * must run before any click handler. A successful call stores the result and the submitted name
 * and email fields for the getters, then tells the host activity through PersonalDetailsListener.
 * A failed call shows a dialog chosen by the server's error code.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.business.FrnErrorCodes;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;
import com.telnono.motoristphoenix.model.frn.FrnRegistration;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.registration.RegistrationFrnParam;
import com.cynovia.common.AppSettings;
import app.session.AppSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDatePickerSingleLine;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class PersonalDetailsFrnFragment extends BaseFragment {

    @InjectView(R.id.first_name_frn_join)
    protected FormInputView firstNameFloatLabel;

    @InjectView(R.id.last_name_frn_join)
    protected FormInputView lastNameFloatLabel;

    @InjectView(R.id.email_frn_join)
    protected FormInputView emailFloatLabel;

    @InjectView(R.id.email_confirm_frn_join)
    protected FormInputView confirmEmailFloatLabel;

    @InjectView(R.id.date_day)
    protected FormInputView dateFloatLabel;

    @InjectView(R.id.mobile_frn_join)
    protected FormInputView mobileFloatLabel;

    @InjectView(R.id.zip_code_frn_join)
    protected FormInputView zipCodeFloatLabel;

    @InjectView(R.id.check_frn_conditions)
    protected CheckBox checkBox;

    @InjectView(R.id.terms_conditions)
    protected MGTextView termConditions;

    @InjectView(R.id.next_frn_join)
    protected PhoenixTextViewLoading nextButton;

    /**
     * Wraps dateFloatLabel. It is built in onCreateView, and its isValidDate result gates
     * submission.
     */
    protected PhoenixDatePickerSingleLine datePicker;

    /**
     * Set only by a successful registration; null until then.
     */
    private FrnRegistration registration;

    /**
     * This and the two fields below are filled only on success, from the values that were sent.
     */
    private String firstName;

    private String lastName;

    private String email;

    private PersonalDetailsListener listener;

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host activity does not implement
        // PersonalDetailsListener.
        listener = (PersonalDetailsListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        refreshContent();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, and the views are injected before the init
        // calls below, which would otherwise hit null fields.
        View view = inflater.inflate(R.layout.fragment_frn_personal_details, container, false);
        ButterKnife.inject(this, view);

        firstNameFloatLabel.init(T.frnSignUp.placeholderFirstName, InputType.TYPE_TEXT_FLAG_CAP_WORDS, false);
        lastNameFloatLabel.init(T.frnSignUp.placeholderLastName, InputType.TYPE_TEXT_FLAG_CAP_WORDS, false);
        emailFloatLabel.init(T.frnSignUp.placeholderEmail, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, false);
        confirmEmailFloatLabel.init(T.frnSignUp.placeholderConfirmEmail, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, false);
        dateFloatLabel.init(T.frnSignUp.placeholderDateOfBirth, InputType.TYPE_CLASS_NUMBER, false);
        mobileFloatLabel.init(T.frnSignUp.placeholderMobilePhone, InputType.TYPE_CLASS_PHONE, false);
        zipCodeFloatLabel.init(T.frnSignUp.placeholderZipCode, InputType.TYPE_CLASS_TEXT, false);

        // A market code of "us", in any case, selects the single-line date format. The same test
        // later decides whether a day is prefixed to the date text.
        boolean dateFormatSingleLine = AppSettings.getMarket().getCountryCode().toLowerCase().equals("us");
        datePicker = new PhoenixDatePickerSingleLine(dateFloatLabel, dateFormatSingleLine);

        // Html.fromHtml renders markup in the terms text rather than showing it literally.
        termConditions.setText(Html.fromHtml(T.frnSignUp.textReadTerms));
        nextButton.setText(T.frnSignUp.buttonContinue);
        return view;
    }

    /**
     * Every check runs even after one fails, and each failure overwrites errorMessage, so the last
     * failing check's text is shown. For example, an email mismatch plus a 4-character zip shows
     * the zip message. Any empty required field overrides all of them.
     */
    @OnClick(R.id.next_frn_join)
    protected final void onClickNext() {
        String truncatePhoneNumber;
        String truncateEmail1;
        boolean correctInput = true;
        String errorMessage = "";

        truncatePhoneNumber = mobileFloatLabel.getText();
        truncateEmail1 = emailFloatLabel.getText();
        // The email format is checked only when both entries match exactly. The comparison is
        // case-sensitive and does not trim.
        if (!truncateEmail1.equals(confirmEmailFloatLabel.getText())) {
            emailFloatLabel.notifyNotValidField();
            confirmEmailFloatLabel.notifyNotValidField();
            correctInput = false;
            errorMessage = T.frnSignUp.alertEmailMatch;
        } else if (!StringUtils.isValidEmail(truncateEmail1)) {
            emailFloatLabel.notifyNotValidField();
            confirmEmailFloatLabel.notifyNotValidField();
            correctInput = false;
            errorMessage = T.frnSignUp.alertEmailFormat;
        } else {
            emailFloatLabel.notifyValidField();
            confirmEmailFloatLabel.notifyValidField();
        }

        // The number must be exactly 10 characters with no hyphen, so "555-123456" (10 characters)
        // is rejected. No other characters are checked, and empty text fails here too.
        if (truncatePhoneNumber.length() != 10 || truncatePhoneNumber.contains("-")) {
            mobileFloatLabel.notifyNotValidField();
            correctInput = false;
            errorMessage = T.frnSignUp.alertPhoneNumberInvalid;
        } else {
            mobileFloatLabel.notifyValidField();
        }

        // Only the length is checked: any 5 characters pass.
        if (zipCodeFloatLabel.getText().length() != 5) {
            zipCodeFloatLabel.notifyNotValidField();
            correctInput = false;
            errorMessage = T.frnSignUp.alertAddressInvalid;
        } else {
            zipCodeFloatLabel.notifyValidField();
        }

        // An invalid date blocks submission but sets no message. If nothing else fails,
        // errorMessage stays empty and no dialog appears.
        if (!datePicker.isValidDate()) {
            correctInput = false;
        }

        // Non-short-circuit OR so every field shows its own empty error
        if (firstNameFloatLabel.showEmptyError() | lastNameFloatLabel.showEmptyError() |
                emailFloatLabel.showEmptyError() | confirmEmailFloatLabel.showEmptyError() |
                dateFloatLabel.showEmptyError() | zipCodeFloatLabel.showEmptyError()) {
            correctInput = false;
            errorMessage = T.frnSignUp.alertFillRequiredFields;

        }

        // The dialog is shown only when some check supplied text.
        if (!correctInput) {
            GenericDialogParam param = new GenericDialogParam();
            param.setDialogText(errorMessage);
            param.setDialogPositiveButtonText(T.frnSignUp.buttonOk);
            if (!StringUtils.isEmpty(errorMessage)) {
                DialogUtils.showDialog(getActivity(), param, null);
            }
        }

        // The terms checkbox is checked only after all fields pass. When it is unchecked, an
        // accept-terms dialog is shown instead.
        if (correctInput) {
            if (checkBox.isChecked()) {
                final String firstName = firstNameFloatLabel.getText();
                final String lastName = lastNameFloatLabel.getText();
                final String email = emailFloatLabel.getText();
                String mobilePhone = mobileFloatLabel.getText();
                String zipCode = zipCodeFloatLabel.getText();
                String truncateDate = dateFloatLabel.getText();
                String truncateBirthdate;
                // For the US market, day 01 is prefixed so the text has the day-first shape parsed
                // below. For example, "07-1990" becomes "01-07-1990".
                if (AppSettings.getMarket().getCountryCode().toLowerCase().equals("us")) {
                    truncateBirthdate = "01-" + truncateDate;
                } else {
                    truncateBirthdate = truncateDate;
                }
                String formatDate = ZalmevoConfig.getInstance().getDateFormat();
                SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
                // The text is read day first, as the picker writes it, and the date is then formatted
                // with the configured date format. For example, "21-07-1990" becomes "21/07/1990" with
                // "dd/MM/yyyy". Text that does not read as dd-MM-yyyy parses to null, which format
                // rejects with IllegalArgumentException.
                String birthdate = sdf.format(new SimpleDateFormat("dd-MM-yyyy").parseObject(truncateBirthdate, new ParsePosition(0)));

                // Only the six collected values vary; every other argument is a fixed literal.
                RegistrationFrnParam param = new RegistrationFrnParam(firstName, lastName, email, "", mobilePhone,
                        "P", "", "", "", "", zipCode, birthdate, "", "", "", Boolean.TRUE);

                MGActivity mgActivity = ((MGActivity) getActivity());
                // onStart and onFinish run the loading animation on the Next button around the
                // request.
                FrnBusinessHelper.register(param, new WebServiceCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The result is cast, so any other response type throws
                        // ClassCastException.
                        FrnRegistration frnObj = (FrnRegistration) object;
                        // The names and email are copied from the request, so the getters
                        // return the values that were registered.
                        PersonalDetailsFrnFragment.this.firstName = firstName;
                        PersonalDetailsFrnFragment.this.lastName = lastName;
                        PersonalDetailsFrnFragment.this.email = email;
                        registration = frnObj;
                        // The listener is called after the fields are stored, so the activity can
                        // read the getters immediately.
                        listener.onPersonalDetailsSaved();
                    }

                    @Override
                    public void onStart() {
                        nextButton.startLoadingAnimation();
                    }

                    @Override
                    public void onFinish() {
                        nextButton.stopLoadingAnimation();
                    }

                    @Override
                    public void onFailure(WebServiceFailure error_new) {
                        // Listeners are notified for every failure. The dialog appears only when
                        // the response object is a non-null FrnErrorWrapper; a response of another
                        // type fails the cast.
                        error_new.notifyListeners();
                        FrnErrorWrapper errorResponse = (FrnErrorWrapper) error_new.getResponseObject();
                        if (errorResponse != null) {
                            FrnErrorResponse error = errorResponse.getError();
                            String errorMessage;
                            // Known codes map to specific messages, and any other code falls back
                            // to the general error text.
                            if (FrnErrorCodes.PASSWORD_INVALID.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.alertPasswordInvalid;
                            } else if (FrnErrorCodes.TIME_OUT.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.alertTimeOut;
                            } else if (FrnErrorCodes.PHONE_NUMBER_INVALID.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.alertPhoneNumberInvalid;
                            } else if (FrnErrorCodes.EMAIL_IN_USE.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.alertEmailInUse;
                            } else if (FrnErrorCodes.AGE_TOO_LOW.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.ageTolow;
                            } else if (FrnErrorCodes.PHONE_NUMBER_IN_USE.equals(error.getCode())) {
                                errorMessage = T.frnSignUp.alertPhoneNumberInUse;
                            } else {
                                errorMessage = T.frnSignUp.alertGeneralError;
                            }
                            String errorDetails = "error code: " + error.getCode() + ": " + error.getMessage();
                            GenericDialogParam param = new GenericDialogParam();
                            param.setDialogText(errorMessage);
                            param.setDialogPositiveButtonText(T.frnSignUp.buttonOk);
                            // The dialog shows only the mapped message.
                            DialogUtils.showDialog(getActivity(), param, null);
                        }
                    }
                });
            } else {
                // Shown when all fields are valid but the terms box is unchecked.
                GenericDialogParam param = new GenericDialogParam();
                param.setDialogText(T.frnSignUp.textAcceptTerms);
                param.setDialogPositiveButtonText(T.frnSignUp.buttonOk);
                DialogUtils.showDialog(getActivity(), param, null);
            }
        }
    }

    @OnClick(R.id.terms_conditions)
    protected void onClickTermsConditions() {
        // Opens the terms screen, titled from the session's global configuration.
        FrnTermsAndConditionsActivity.launch(getActivity(), AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle());
    }

    /**
     * This getter and the three below return null until a registration succeeds.
     */
    public final FrnRegistration getRegistration() {
        return registration;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getEmail() {
        return email;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshContent();
    }

    /**
     * Must be implemented by the host activity, since onAttach casts the activity to it.
     */
    public interface PersonalDetailsListener {
        void onPersonalDetailsSaved();
    }
}
