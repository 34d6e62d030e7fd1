package com.cynovia.common.ui.common;

/**
 * Told with the new text whenever a watched input field changes.
 */
public interface InputChangeListener {

    void onInputChanged(CharSequence text);
}
