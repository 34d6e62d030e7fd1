/*
 * Lets the user edit one wallet profile field (first name, last name or email) and send the new
 * value to the wallet service. start() passes the field type and current value as extras;
 * onCreateBase uses them to fill the enum's texts and to set the input type and validation. Text
 * edits and connectivity events all go through refreshSubmitState, which recolors the continue
 * button. onClick validates the trimmed input, then calls updateUserInfo for names (with a
 * savedUser backup that is restored on failure) or changeUsername for email. On success both paths
 * reload user info, flip to the done view and finish 500 ms later, while setLoading's overlay
 * blocks touches and back presses.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.dramebex.wallet.service.wallet.listener.IChangeUsername;
import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Locale;

public class MpChangeFieldActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, InputChangeListener {

    /**
     * Input view (the field that the user will edit)
     */
    FormInputView inputView;

    /**
     * Overlay shown by setLoading during a request; its touch listener swallows every touch, and
     * onBackPressed ignores back while it is visible.
     */
    private View confirmationLayout;
    /**
     * showConfirmation advances this flipper once, to the done page, just before the activity
     * finishes.
     */
    private ViewFlipper flipper;
    /**
     * The MG TextView to show above the confirmation progress bar
     * of Done image
     */
    private MGTextView confirmationTitle;

    /**
     * Starts the <code>MpChangeFieldActivity</code>
     *
     * @param activity a activity that on result will be called
     * @param type     a type of field
     * @param value    a value of field to display
     */
    public static void start(BaseActivity activity, ChangeFiledType type, String value) {
        // onCreateBase reads the same "field_type" and "field_value" keys; the enum constant
        // travels as a serializable extra.
        Intent i = new Intent(activity, MpChangeFieldActivity.class);
        i.putExtra("field_type", type);
        i.putExtra("field_value", value);
        activity.startActivityForResult(i, 201);
    }

    /**
     * Types of fields that can be changed in this screen
     */
    public enum ChangeFiledType {
        /**
         * Each constant is a single shared instance, so texts stored by fillWithData stay until
         * they are overwritten; onCreateBase calls fillWithData before it reads any getter.
         */
        FIRST_NAME_FIELD, LAST_NAME_FIELD, EMAIL_FIELD;

        /**
         * All five texts are null until fillWithData runs for this constant.
         */
        private String screenTitle;
        private String fieldHint;
        private String textButton;
        private String textSaving;
        private String textConfirmation;

        public final String getScreenTitle() {
            return screenTitle;
        }

        public final String getFieldHint() {
            return fieldHint;
        }

        public final String getTextButton() {
            return textButton;
        }

        public final String getTextConfirmation() {
            return textConfirmation;
        }

        public final String getTextSaving() {
            return textSaving;
        }

        /**
         * Initializes field type to use the passed values
         *
         * @param screenTitle      the title of the screen
         * @param fieldHint        the hint to show as a placeholder for the field
         * @param textButton       the text of the button. i.e. Save Changes, Save Information, Next, ...
         * @param textSaving       the text to show above the progress when saving
         * @param textConfirmation the text to show above the tick image when changes have been saved
         */
        public final void fillWithData(String screenTitle, String fieldHint, String textButton, String textSaving, String textConfirmation) {
            this.screenTitle = screenTitle;
            this.fieldHint = fieldHint;
            this.textButton = textButton;
            this.textSaving = textSaving;
            this.textConfirmation = textConfirmation;
        }
    }

    /**
     * Read from the intent extras; onClick treats a null value as an unknown error.
     */
    private ChangeFiledType fieldType;

    /**
     * Continue button to save the changes
     */
    private PhoenixDoubleStateTextViewLoading continueButton;

    /**
     * Woraround to save the first and last name of user if the request to update fails
     */
    private WalletUser savedUser;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Gets all the views that are used in this activity
        inputView = findViewById(R.id.mp_change_field_view);
        continueButton = findViewById(R.id.mp_change_continue_button);
        confirmationTitle = findViewById(R.id.mp_change_confirmation_title);
        confirmationLayout = findViewById(R.id.mp_change_confirmation_layout);
        // Returning true consumes every touch, so views under the saving overlay cannot be tapped.
        confirmationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flipper = findViewById(R.id.mp_change_flipper);

        continueButton.setOnClickListener(this);
        inputView.getEditText().addTextChangedListener(new InputTextWatcher(this));
        // Starts with the disabled colors; refreshSubmitState repaints the button once the value
        // is validated and on resume.
        setButtonEnabled(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Get the type of the field to change
            fieldType = (ChangeFiledType) bundle.get("field_type");
            // Comparing enum names is the same as comparing the constants; this picks which
            // localized text group fills the enum.
            if (fieldType.name().equals(ChangeFiledType.FIRST_NAME_FIELD.name())) {
                fieldType.fillWithData(T.paymentsSettingsName.topTitle, T.paymentsSettingsName.firstName, T.paymentsSettingsName.submitButton,
                        T.paymentsSettingsName.savingChanges, T.paymentsSettingsName.changesSaved);
            } else if (fieldType.name().equals(ChangeFiledType.LAST_NAME_FIELD.name())) {
                fieldType.fillWithData(T.paymentsSettingsLastName.topTitle, T.paymentsSettingsLastName.lastName, T.paymentsSettingsLastName.submitButton,
                        T.paymentsSettingsLastName.savingChanges, T.paymentsSettingsLastName.changesSaved);
            } else if (fieldType.name().equals(ChangeFiledType.EMAIL_FIELD.name())) {
                fieldType.fillWithData(T.paymentsSettingsEmail.topTitle, T.paymentsSettingsEmail.email, T.paymentsSettingsEmail.submitButton,
                        T.paymentsSettingsEmail.savingChanges, T.paymentsSettingsEmail.changesSaved);
            }

            // Gets the value of the field to change
            String value = bundle.getString("field_value", "");
            // The value falls back to an empty string when no "field_value" extra was sent.
            inputView.setText(value);
            // Posting defers this validation of the prefilled value until the current UI message
            // has finished.
            inputView.post(new Runnable() {
                @Override
                public void run() {
                    inputView.isValid();
                }
            });

            logWithTag("screenTitle = " + fieldType.getScreenTitle() + "hint = " +
                    fieldType.getFieldHint() + "button = " + fieldType.getTextButton() + "confirmationText = " + fieldType.getTextConfirmation());

            // Sets the texts of the views
            setTitle(fieldType.getScreenTitle());
            backButton.setImageResource(R.drawable.close_tapbar);
            inputView.setHint(fieldType.getFieldHint());
            continueButton.setText(fieldType.getTextButton());
            // Clicks stay enabled even when setButtonEnabled shows disabled colors, so onClick
            // itself re-checks the network and the input.
            continueButton.setEnabled(true);

            switch (fieldType) {
                case FIRST_NAME_FIELD:
                case LAST_NAME_FIELD:
                    inputView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                    // Both name fields share one validation method and a plain text keyboard.
                    inputView.setValidationMethod(3);
                    break;
                case EMAIL_FIELD:
                    // The email field asks for the email keyboard variant and turns off
                    // suggestions.
                    inputView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    inputView.setValidationMethod(2);
                    break;
            }

        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_change_field;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Connectivity may have changed while the screen was paused, so the header and button are
        // checked again here.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        refreshSubmitState();
    }

    @Override
    public final void onConnected() {
        super.onConnected();

        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
        refreshSubmitState();
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();

        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
        refreshSubmitState();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay is visible, that is, while a save request is running.
        if (confirmationLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onInputChanged(CharSequence charSequence) {
        // Error texts appear here only for the name fields. An invalid email keeps whatever error
        // is already shown, and any valid value clears it. For example, clearing the first name
        // shows the first-name empty error, and a non-empty but invalid first name shows the
        // first-name error text.
        boolean validField = inputView.isValid();
        boolean isForNameField = false;

        if (fieldType.name().equals(ChangeFiledType.FIRST_NAME_FIELD.name()) || fieldType.name().equals(ChangeFiledType.LAST_NAME_FIELD.name())) {
            isForNameField = true;
        }

        boolean isEmpty = inputView.getText().isEmpty();
        if (!validField && isForNameField) {

            if (isEmpty) {
                inputView.showErrorText(fieldType.name().equals(ChangeFiledType.FIRST_NAME_FIELD.name()) ?
                        T.paymentsSettingsName.errorEmptyText : T.paymentsSettingsLastName.errorEmptyText);
            } else {
                inputView.showErrorText(fieldType.name().equals(ChangeFiledType.FIRST_NAME_FIELD.name()) ?
                        T.paymentsSettingsName.errorText : T.paymentsSettingsLastName.errorText);
            }
        } else if (validField) {
            inputView.hideErrorText();
        }

        // Runs on every edit so the button colors follow validity.
        refreshSubmitState();
    }

    /**
     * Checks the validation and refresh the continue button
     */
    private void refreshSubmitState() {
        // The button looks enabled only when the input is valid and a network connection exists.
        if (inputView.isValid() && NetworkUtils.isConnected()) {
            setButtonEnabled(true);
        } else {
            setButtonEnabled(false);
        }
    }

    /**
     * Refreshes the colors of the button according to the passed state
     *
     * @param enabled <code>true</code> for the enabled colors, <code>false</code> for the disabled ones
     */
    private void setButtonEnabled(boolean enabled) {
        // Only the colors change here; the click listener stays active either way.
        continueButton.getStateManager().refreshColors(enabled);
    }

    @Override
    public final void navigateBack() {
        hideKeyboard(inputView);
        super.navigateBack();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mp_change_continue_button) {
            // An offline click does nothing and shows no message.
            if (NetworkUtils.isConnected()) {
                // Get the user Input
                String value = inputView.getText().trim();
                logWithTag("fieldValue = " + value);
                String errorMessage = null;

                // Request to change the value in the server
                WalletUser wallet = MpUserSession.getInstance().getWalletUser();
                // Without a session user or a field type nothing is sent, and the unknown-error
                // text is shown.
                if (wallet != null && fieldType != null) {
                    // The saving text is set before any request so that the overlay shows it while
                    // loading.
                    confirmationTitle.setText(fieldType.getTextSaving());
                    switch (fieldType) {
                        case FIRST_NAME_FIELD:
                            logWithTag("FIRST_NAME_FIELD isValid = " + !StringUtils.isBlank(value));
                            if (!StringUtils.isBlank(value)) {
                                // The old names are copied before the wallet user is changed, so
                                // that a failed update can put them back through restoreUserNames.
                                backupUser(wallet);
                                wallet.setFirstName(value);
                                updateUserInfo(wallet);
                            } else {
                                // Blank input sends nothing; the message depends on whether the
                                // trimmed value is empty.
                                if (value.isEmpty()) {
                                    errorMessage = T.paymentsSettingsName.errorEmptyText;
                                } else {
                                    errorMessage = T.paymentsSettingsName.errorText;
                                }
                            }
                            break;
                        case LAST_NAME_FIELD:
                            logWithTag("LAST_NAME_FIELD isValid = " + !StringUtils.isBlank(value));
                            if (!StringUtils.isBlank(value)) {
                                backupUser(wallet);
                                wallet.setLastName(value);
                                updateUserInfo(wallet);
                            } else {
                                if (value.isEmpty()) {
                                    errorMessage = T.paymentsSettingsLastName.errorEmptyText;
                                } else {
                                    errorMessage = T.paymentsSettingsLastName.errorText;
                                }
                            }
                            break;
                        case EMAIL_FIELD:
                            // Email is lowercased with the root locale before it is validated
                            // and sent.
                            value = value.toLowerCase(Locale.ROOT);
                            logWithTag("EMAIL_FIELD isValid = " + StringUtils.isValidEmail(value));
                            if (StringUtils.isValidEmail(value)) {
                                // If this check fails, nothing is sent; errorMessage stays null,
                                // so only the keyboard is hidden below.
                                if (checkInternetWithDialog((DialogListener) null)) {
                                    setLoading(true);
                                    // The returned result reports an immediate failure to start
                                    // the request; the listener reports the later server outcome.
                                    IMcsaResult result = MpWalletServices.walletService.changeUsername(value, null, new IChangeUsername() {
                                        @Override
                                        public void onComplete(String[] strings) {
                                            logWithTag("makeUpdateUsernameRequest compeleted");
                                            GAEvent.ChangeMailSettingsChangeMail.send();
                                            // After the email changes, user info is loaded again;
                                            // only a non-null user counts as success.
                                            MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                                                @Override
                                                public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                                                    logWithTag("makeGetUserInfoRequest completed");
                                                    WalletUser user = retrievedInfo.getUser();
                                                    if (user != null) {
                                                        logWithTag("User info received");
                                                        showConfirmation();
                                                        // The 500 ms delay keeps the done screen visible
                                                        // briefly before the activity closes.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                finish();
                                                            }
                                                        }, 500);
                                                    } else {
                                                        // A missing user in the response hides the overlay
                                                        // and shows the generic error in the field.
                                                        setLoading(false);
                                                        inputView.showErrorText(WalletErrorMapper.getGenericError().getDialogText());
                                                    }
                                                }

                                                @Override
                                                public final void onError(int error) {
                                                    logWithTag("makeGetUserInfoRequest onError " + error);
                                                    setLoading(false);
                                                    inputView.showErrorText(WalletErrorMapper.getError(error).getDialogText());
                                                }
                                            }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                                        }

                                        @Override
                                        public void onError(int error, Object arg1) {
                                            logWithTag("makeUpdateUsernameRequest onError " + error);
                                            setLoading(false);
                                            String errorMessage = null;
                                            switch (error) {
                                                // This error code has its own message
                                                case WalletError.ERR_ALREADY_REGISTERED:
                                                    // The already-registered case uses the mapped
                                                    // error's message field; every other code uses its
                                                    // dialog text.
                                                    errorMessage = WalletErrorMapper.getError(error).message;
                                                    break;
                                                default:
                                                    errorMessage = WalletErrorMapper.getError(error).getDialogText();
                                                    break;
                                            }
                                            inputView.showErrorText(errorMessage);
                                        }
                                    });

                                    // An immediate failure hides the overlay and shows the generic
                                    // error at once.
                                    if (result.getErrorCode() != ErrorCode.SUCCESS) {
                                        logWithTag("makeUpdateUsernameRequest error " + result.getErrorCode());
                                        setLoading(false);
                                        // Shows the generic error
                                        inputView.showErrorText(WalletErrorMapper.getGenericError().getDialogText());
                                    }
                                }
                            } else {
                                if (value.isEmpty()) {
                                    errorMessage = T.paymentsSettingsEmail.errorEmptyText;
                                } else {
                                    errorMessage = T.paymentsSettingsEmail.errorText;
                                }
                            }
                            break;
                    }
                } else {
                    errorMessage = T.paymentsMainMenu.paymentsUnknownError;
                }

                // errorMessage is also null when a request was started, so the keyboard is hidden
                // then too.
                if (errorMessage != null) {
                    inputView.showErrorText(errorMessage);
                } else {
                    hideKeyboard(inputView);
                }
            }
        }
    }

    /**
     * Updates the user information (e.g. first name, last name, ...)
     *
     * @param user The user with the fields updated
     */
    private void updateUserInfo(WalletUser user) {
        // When this check fails, the names, already changed by onClick, are restored at once.
        if (checkInternetWithDialog((DialogListener) null)) {
            setLoading(true);
            IMcsaResult result = MpWalletServices.walletService.updateUserInfo(user, new IUpdateWalletUser() {
                @Override
                public void onComplete() {
                    logWithTag("makeUpdateUserRequest compeleted");
                    // Retrieves the updated user information once the server response is OK
                    MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                        @Override
                        public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                            logWithTag("makeGetUserInfoRequest completed");
                            WalletUser user = retrievedInfo.getUser();
                            if (user != null) {
                                logWithTag("User info received");
                                showConfirmation();
                                // The done view stays on screen for 500 ms before the activity
                                // finishes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else {
                                setLoading(false);
                                inputView.showErrorText(WalletErrorMapper.getGenericError().getDialogText());
                            }
                        }

                        @Override
                        public final void onError(int error) {
                            logWithTag("makeGetUserInfoRequest onError " + error);
                            setLoading(false);
                            inputView.showErrorText(WalletErrorMapper.getError(error).getDialogText());
                        }
                    }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                }

                @Override
                public void onError(int error, Object arg1) {
                    logWithTag("makeUpdateUserRequest onError " + error);
                    // The old names are put back before the error is shown, so the session does
                    // not keep a name the server rejected.
                    restoreUserNames();
                    setLoading(false);
                    inputView.showErrorText(WalletErrorMapper.getError(error).getDialogText());
                }
            });
            // An immediate failure hides the overlay, restores the names and shows the generic
            // error.
            if (result.getErrorCode() != ErrorCode.SUCCESS) {
                logWithTag("makeUpdateUserRequest error " + result.getErrorCode());
                setLoading(false);
                restoreUserNames();
                // Shows the generic error
                inputView.showErrorText(WalletErrorMapper.getGenericError().getDialogText());
            }
        } else {
            restoreUserNames();
        }
    }

    /**
     * Saves the first and last name of user executing an action
     *
     * @param user first and last name values will be saved
     */
    private void backupUser(WalletUser user) {
        // A new WalletUser is built from the email and password, and then only the two names are
        // copied; restoreUserNames reads back just the names.
        savedUser = new WalletUser(user.getEmail(), user.getPassword());
        savedUser.setFirstName(user.getFirstName());
        savedUser.setLastName(user.getLastName());
    }

    /**
     * Restores the backup of the user executing an action
     */
    private void restoreUserNames() {
        // The names are written back onto the session's wallet user; this needs savedUser from an
        // earlier backupUser call.
        MpUserSession.getInstance().getWalletUser().setFirstName(savedUser.getFirstName());
        MpUserSession.getInstance().getWalletUser().setLastName(savedUser.getLastName());
    }

    /**
     * Sets the infinite progress screen visible or gone
     *
     * @param value <code>true</code> will set the loading screen visible,
     *              <code>false</code> will sets the loading screen gone
     */
    protected final void setLoading(boolean value) {
        logWithTag("Loader visibility: " + value);
        // The input stops taking clicks while loading and takes them again when loading ends.
        inputView.setClickable(!value);
        // The overlay's visibility also decides whether onBackPressed lets the user leave.
        confirmationLayout.setVisibility(value ? View.VISIBLE :View.GONE);
    }


    /**
     * Shows the done screen
     */
    protected final void showConfirmation() {
        // This moves the flipper to its next child, the done page, and changes the overlay title
        // from the saving text to the confirmation text.
        flipper.showNext();
        confirmationTitle.setText(fieldType.getTextConfirmation());
    }

}
