/*
 * Forwards each edit of the watched text view to an InputChangeListener, passing the whole current
 * text from onTextChanged, once per change; the before and after callbacks do nothing.
 */
package com.cynovia.common.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes every change of the watched field's text on to the listener.
 */
public class InputTextWatcher implements TextWatcher {

    private final InputChangeListener listener;

    public InputTextWatcher(InputChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onInputChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
