/*
 * A form text field built from a floating label, an edit text, an underline, an alert icon, an
 * error text and an eye icon for password fields, configured from XML attributes at construction.
 * initViews reads those attributes, installs length and blocked-character filters, and attaches a
 * text watcher. The watcher clears the error styling, formats telephone numbers as they are typed
 * and notifies an input-change listener. isValid checks the text against the chosen validation
 * method and shows or hides the error styling. Linked fields share password visibility through a
 * list of masking controllers that togglePasswordVisibility notifies together.
 */
package com.cynovia.common.ui.customviews.sso;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.customviews.FloatLabel;
import com.cynovia.common.ui.customviews.PhoenixEditTextUnderlinedCursorDisabled;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import listener.InputChangeListener;

import java.util.ArrayList;
import java.util.List;

public class FormInputView extends RelativeLayout implements View.OnClickListener, PasswordMaskingController {

    /**
     * Codes for validationMethod, read from the formValidation attribute or set in code. Any other
     * value, including the default -1, falls through to the minimum-length check in isValid.
     */
    public static final int VALIDATION_METHOD_LENGTH = 0;
    public static final int VALIDATION_METHOD_MATCH = 1;
    public static final int VALIDATION_METHOD_EMAIL = 2;
    public static final int VALIDATION_METHOD_NAME = 3;
    public static final int VALIDATION_METHOD_ZIP_CODE = 4;
    public static final int VALIDATION_METHOD_TELEPHONE = 5;
    /**
     * A zip code must be exactly five digits. A telephone number must be ten digits with an
     * optional +1 prefix, and it is checked after spaces are stripped.
     */
    public static final String ZIPCODE_REGEX = "\\d{5}";
    public static final String TELEPHONE_REGEX = "^(\\+1)?\\d{3}\\d{3}\\d{4}$";
    /**
     * Expected text for VALIDATION_METHOD_MATCH, compared by compareFields. It stays empty until
     * setValidation is called.
     */
    private String validation = "";
    private FloatLabel floatLabel;
    private View underLine;
    protected View eyeIcon;
    private PhoenixEditTextUnderlinedCursorDisabled editText;
    private InputChangeListener colorButtonController;
    private View alertIcon;
    private int validationMethod;
    private int minAllowedCharacters;
    private String notAllowedCharacters;
    private FocusListener focusListener;
    /**
     * Controllers told of each visibility toggle. The list is created lazily by
     * setPasswordMaskingController or registerParent.
     */
    private List<PasswordMaskingController> passwordMaskingControllers;
    private MGTextView errorText;

    public FormInputView(Context context) {
        this(context, null);
    }

    public FormInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getLayoutRes lets subclasses swap the layout, but that layout must still contain every
        // id that initViews looks up. initViews also recycles the TypedArray.
        View v = LayoutInflater.from(context).inflate(getLayoutRes(), this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FormInputView, 0, 0);
        initViews(v, arr);
    }

    /**
     * Only telephone fields are reformatted while the user types.
     */
    private void autoformat(boolean isDeleting) {

        if (validationMethod == VALIDATION_METHOD_TELEPHONE) {
            formatTelephone(isDeleting);
        }
    }

    private TextWatcher textChangeListener = new TextWatcher() {

        // Set before each change and read after it, so autoformat knows whether characters were
        // removed rather than added or replaced.
        boolean isDeleting = false;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hideError();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // True when existing characters are removed and nothing new is inserted.
            isDeleting = after <= 0 && count > 0;

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Avoid loop
            editText.removeTextChangedListener(textChangeListener);

            // First check the method autoformat.
            autoformat(isDeleting);

            // Add again the listener.
            editText.addTextChangedListener(textChangeListener);

            // Runs once per user edit. The formatting's own setText calls happen while the watcher
            // is removed, so they never reach this point.
            if (colorButtonController != null)
                colorButtonController.onInputChanged(true);
        }

    };

    private void controlSendButtonColor() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleUnderLineColor(hasFocus);
                if (colorButtonController != null)
                    colorButtonController.onInputChanged(true);
            }
        });

        // The watcher is attached once, here, during initViews.
        editText.addTextChangedListener(textChangeListener);

    }


    /**
     * Lengths are counted without spaces: 10 digits, or 12 characters with the +1 prefix. The
     * formatted form adds 2 or 3 spaces. The length filter is first set to the bare size so raw
     * input stops there, then widened once the number is full so the spaces fit. For example,
     * typing the tenth digit of 5551234567 gives "555 123 4567" with the cursor at the end.
     */
    private void formatTelephone(boolean isDeleting) {
        int numberOfSpaces = 2;
        int maxSize = 10;
        String editTextText = getText();
        if (editTextText.startsWith("+1")) {
            numberOfSpaces = 3;
            maxSize = 12;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        // On a deletion or overlong text, spaces are stripped so editing continues on bare digits,
        // with the cursor moved to the end.
        if (isDeleting || editTextText.length() > maxSize) {
            setText(editTextText.replace(" ", ""));
            editText.setSelection(editText.getText().length());
        }

        if (editTextText.length() == maxSize) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize + numberOfSpaces)});
            StringBuilder formatedNumber = new StringBuilder("");
            // With the prefix, the text is split as "+1 555 123 4567".
            if (editTextText.startsWith("+1")) {
                formatedNumber.append(editTextText.substring(0, 2));
                formatedNumber.append(" ");
                formatedNumber.append(editTextText.substring(2, 5));
                formatedNumber.append(" ");
                formatedNumber.append(editTextText.substring(5, 8));
                formatedNumber.append(" ");
                formatedNumber.append(editTextText.substring(8, 12));
            } else {
                formatedNumber.append(editTextText.substring(0, 3));
                formatedNumber.append(" ");
                formatedNumber.append(editTextText.substring(3, 6));
                formatedNumber.append(" ");
                formatedNumber.append(editTextText.substring(6, 10));
            }
            setText(formatedNumber.toString());
            editText.setSelection(editText.getText().length());
        }

    }

    /**
     * When onlyValidate is true, the method returns the result without touching the error styling.
     */
    public boolean compareFields(boolean onlyValidate) {
        if (getText().equals(validation)) {
            if (!onlyValidate) {
                hideError();
            }
            return true;
        } else {
            if (!onlyValidate) {
                showError();
            }
            return false;
        }

    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The back key is reported to focusListener as a loss of focus before the keyboard handles
        // the event.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (focusListener != null)
                focusListener.focusHappened(editText, false);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    private OnFocusChangeListener innerFocusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Leaving the field masks the password again. That goes through
            // togglePasswordVisibility, so linked controllers are updated too.
            if (!hasFocus) {
                setPasswordVisibility(false);
            }
            if (focusListener != null)
                focusListener.focusHappened(view, hasFocus);
        }
    };

    public void hideError() {
        alertIcon.setVisibility(View.GONE);
        // An empty field gets the inactive text colour and a filled one the active colour; the
        // label always returns to the inactive colour.
        if (editText.getText().toString().isEmpty()) {
            editText.setTextColor(getResources().getColor(R.color.edit_text_non_active));
        } else {
            editText.setTextColor(getResources().getColor(R.color.edit_text_active));
        }
        floatLabel.getmLabel().setTextColor(getResources().getColor(R.color.edit_text_non_active));
    }

    protected void initViews(View v, TypedArray arr) {
        floatLabel = (FloatLabel) v.findViewById(R.id.float_label_custom_layout_1);
        editText = (PhoenixEditTextUnderlinedCursorDisabled) floatLabel.getEditText();
        underLine = v.findViewById(R.id.underline);
        eyeIcon = v.findViewById(R.id.second_icon);
        eyeIcon.setOnClickListener(this);
        errorText = (MGTextView) v.findViewById(R.id.form_input_error_text);

        // When formInputType is absent, the default is plain text without suggestions.
        int inputType = arr.getInt(R.styleable.FormInputView_formInputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setInputType(inputType);

        int textSize = arr.getDimensionPixelSize(R.styleable.FormInputView_formTextSize, getResources().getDimensionPixelSize(R.dimen.standard15sp));

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        boolean enabled = arr.getBoolean(R.styleable.FormInputView_formCursorDisabled, false);
        editText.setCursorDisabled(enabled);
        alertIcon = v.findViewById(R.id.icon);

        // -1 means no maximum length was given.
        int maxAllowedCharacters = arr.getInt(R.styleable.FormInputView_formMaxLength, -1);
        if (maxAllowedCharacters != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAllowedCharacters)});
        }

        setHint(arr.getString(R.styleable.FormInputView_formHint));

        boolean isPasswordType = arr.getBoolean(R.styleable.FormInputView_formPassword, false);
        if (isPasswordType) {
            // A password field replaces the input type read from formInputType.
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            editText.setInputType(inputType);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // -1 when not set. isValid then uses the minimum-length check, and with a minimum of -1 as
        // well, any text passes.
        validationMethod = arr.getInt(R.styleable.FormInputView_formValidation, -1);
        minAllowedCharacters = arr.getInt(R.styleable.FormInputView_formMinLength, -1);

        notAllowedCharacters = arr.getString(R.styleable.FormInputView_formBlockedCharacters);

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects an insertion when the whole inserted text appears within
                // notAllowedCharacters. A single blocked character is dropped, while a pasted run
                // is dropped only if the entire run is a substring of that string; returning null
                // keeps the insertion as it is.
                if (notAllowedCharacters != null && notAllowedCharacters.contains(source)) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the length-only filter set above, so the maximum is repeated here
        // alongside the blocked-character filter.
        if (notAllowedCharacters != null) {
            if (maxAllowedCharacters != -1) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAllowedCharacters), filter});
            } else {
                editText.setFilters(new InputFilter[]{filter});
            }
        }
        controlSendButtonColor();

        arr.recycle();

        editText.setOnFocusChangeListener(innerFocusListener);
    }

    public boolean isEmpty() {
        return editText.getText().toString().isEmpty();
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls wrap the handler, and the finally block keeps them
        // paired even if the toggle throws.
        com.dynatrace.android.callback.Callback.onClick_ENTER(v);
        try {
            if (v.getId() == R.id.second_icon) {
                togglePasswordVisibility(v);
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    /**
     * Checks the text by the validation method and shows or hides the error to match.
     */
    public boolean isValid() {
        String text = getText();
        switch (validationMethod) {
            case VALIDATION_METHOD_MATCH:
                return compareFields(false);
            case VALIDATION_METHOD_EMAIL:
                return setFieldValid(StringUtils.isValidEmail(text));
            case VALIDATION_METHOD_ZIP_CODE:
                return setFieldValid(text.matches(ZIPCODE_REGEX));
            case VALIDATION_METHOD_TELEPHONE:
                // Spaces added by formatTelephone are removed before matching, so "+1 555 123
                // 4567" becomes "+15551234567" and passes.
                return setFieldValid(text.replace(" ", "").matches(TELEPHONE_REGEX));
            case VALIDATION_METHOD_NAME:
                // A name must be non-blank and at least the minimum length.
                return setFieldValid(!StringUtils.isBlank(text) && text.length() >= minAllowedCharacters);
            default:
                return setFieldValid(text.length() >= minAllowedCharacters);
        }
    }

    /**
     * Applies the error styling for the given result and returns the result unchanged, so callers
     * can pass it straight through.
     */
    public boolean setFieldValid(boolean valid) {
        if (valid) {
            notifyValidField();
        } else {
            notifyNotValidField();
        }
        return valid;

    }

    public void notifyNotValidField() {
        showError();
    }

    public void notifyValidField() {
        hideError();
    }

    @Override
    public void changePasswordVisibility(boolean show) {
        showPassword(show);

    }

    /**
     * Each given controller is added to this field's list and told this field is its parent, so
     * toggling this field's eye icon reaches all of them.
     */
    public void setPasswordMaskingController(PasswordMaskingController... passwordMaskingControllersParam) {
        if (passwordMaskingControllers == null) {
            passwordMaskingControllers = new ArrayList<PasswordMaskingController>();
        }

        for (int i = 0; i < passwordMaskingControllersParam.length; i++) {
            passwordMaskingControllers.add(passwordMaskingControllersParam[i]);
            passwordMaskingControllersParam[i].registerParent(this);
        }
    }

    @Override
    public void registerParent(PasswordMaskingController parentParam) {
        if (passwordMaskingControllers == null) {
            passwordMaskingControllers = new ArrayList<PasswordMaskingController>();
        }
        passwordMaskingControllers.add(this);
        passwordMaskingControllers.add(parentParam);
        eyeIcon.setVisibility(View.VISIBLE);
    }

    public void setPasswordVisibility(boolean showPassword) {
        // The value is true when the transformation is not PasswordTransformationMethod, meaning
        // the text is shown. The toggle runs only when that differs from the request: masked text
        // with showPassword true gives true ^ false, so it toggles.
        boolean isInPasswordTransformationMethod = !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        if (showPassword ^ isInPasswordTransformationMethod) {
            togglePasswordVisibility(eyeIcon);
        }

    }

    protected void togglePasswordVisibility(View eyeIcon) {
        // The icon's selected state becomes the requested visibility. It is deselected if it was
        // selected or the text is already shown, and selected otherwise; each controller then
        // applies that state, which for this class means showPassword.
        if (eyeIcon.isSelected() || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            eyeIcon.setSelected(false);
        } else {
            eyeIcon.setSelected(true);
        }

        if (passwordMaskingControllers != null) {
            for (int i = 0; i < passwordMaskingControllers.size(); i++) {
                passwordMaskingControllers.get(i).changePasswordVisibility(eyeIcon.isSelected());
            }
        }
    }

    /**
     * Returns true for an empty field, after showing the error. A filled field keeps its current
     * styling.
     */
    public boolean showEmptyError() {
        if (isEmpty()) {
            showError();
        }
        return isEmpty();
    }

    public void showError() {
        alertIcon.setVisibility(View.VISIBLE);
        editText.setTextColor(getResources().getColor(R.color.red));
        floatLabel.getmLabel().setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Shows the message in place of the alert icon, without recolouring the text or label.
     */
    public void showErrorText(String errorTextMessage) {
        alertIcon.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorTextMessage);

    }

    public void hideErrorText() {
        errorText.setVisibility(View.GONE);
    }

    public void init(String label, int inputType, boolean isMandatory) {
        floatLabel.init(label, inputType, isMandatory);
    }

    /**
     * In both branches the cursor is placed at the end after switching the transformation. The eye
     * icon is then synced, so a change that arrives from a controller matches the icon.
     */
    public void showPassword(boolean show) {
        if (show) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
        }
        if (eyeIcon.isSelected() != show) {
            eyeIcon.setSelected(show);
        }
    }

    private void toggleUnderLineColor(boolean hasFocus) {
        if (hasFocus) {
            underLine.setBackgroundColor(getResources().getColor(R.color.light_grey));
        } else {
            underLine.setBackgroundColor(getResources().getColor(R.color.light_grey));
        }
    }

    public EditText getEditText() {
        return editText;
    }

    protected int getLayoutRes() {
        return R.layout.view_form_input;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setUnderlineColorAsError() {
        underLine.setBackgroundColor(getResources().getColor(R.color.red));
    }

    public void setUnderlineColorAsOk() {
        underLine.setBackgroundColor(getResources().getColor(R.color.light_grey));
    }

    public void setMinAllowedCharacters(int minAllowedCharacters) {
        this.minAllowedCharacters = minAllowedCharacters;
    }

    public int getMinAllowedCharacters() {
        return minAllowedCharacters;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public interface FocusListener {
        public void focusHappened(View view, boolean hasFocus);
    }

    public void setColorButtonController(InputChangeListener colorButtonController) {
        this.colorButtonController = colorButtonController;
    }

    public void setFloatingLabel(String label) {
        floatLabel.setFloatingLabel(label);
    }

    public void setValidationMethod(int validationMethod) {
        this.validationMethod = validationMethod;
    }

    public void setHint(String hintText) {
        floatLabel.setLabel(hintText);
    }

    /**
     * Replaces every filter, including the blocked-character filter from formBlockedCharacters.
     */
    public void setMaxAllowedCharacters(int maxAllowedCharacters) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxAllowedCharacters)});
    }
}
