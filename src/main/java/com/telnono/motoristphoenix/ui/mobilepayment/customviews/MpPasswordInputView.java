package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;

/**
 * Wallet password field: masked input, valid by the wallet password rule; while the validation
 * indicator is on, the underline shows whether the password is valid.
 */
public class MpPasswordInputView extends FormInputView {

    private boolean indicatorShown;

    public MpPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPasswordField() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showPassword(false);
    }

    @Override
    public boolean isValid() {
        return PasswordMasker.isValidPassword(getText());
    }

    public void showValidationIndicator() {
        indicatorShown = true;
    }

    public void hideValidationIndicator() {
        indicatorShown = false;
        setUnderlineColorAsOk();
    }

    public void updateValidationIndicator(boolean valid) {
        if (!indicatorShown || valid) {
            setUnderlineColorAsOk();
        } else {
            setUnderlineColorAsError();
        }
    }
}
