package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavo.android.ui.MagicLabel;

/**
 * Shows a field's label once the field holds text, and hides it when the field is emptied.
 */
public class LoginDialogLabelWatcher implements TextWatcher {

    final MagicLabel label;

    public LoginDialogLabelWatcher(MagicLabel label) {
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        label.setShown(s.length() > 0);
    }
}
