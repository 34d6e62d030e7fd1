/*
 * Form row that wraps a FormInputView filling the whole row. setParams copies the label as the
 * hint, pre-fills the value, applies an optional maximum length and chooses the input type. Two
 * specific field IDs get email-style text input, rows with isText true get capitalized text, and
 * all other rows get a number keyboard. Hiding the row with GONE clears its text, and showing it
 * again restores the value from the params. getValue reports the current text.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.cynovia.common.ui.customviews.sso.FormInputView;

/**
 * Basic view for edit text fields inside forms
 *
 */
public class CustomEditView extends CustomFormRowView {

    protected FormInputView editText;

    public CustomEditView(Context context) {
        super(context);
        editText = new FormInputView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(editText, lp);
        // Plain text input is the default until setParams picks the type for the field.
        editText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText.getEditText();
    }

    public void setFieldValid(boolean statusValid) {
        editText.setFieldValid(statusValid);
    }

    @Override
    public void setParams(RegistrationFormParams params) {
        super.setParams(params);
        editText.setHint(params.getLabel());
        if (params.getValue() != null)
            editText.setText(params.getValue());


        if (params.getMaxLength() != null) {
            // Passing a new filter array replaces any filters already on the edit text, leaving
            // the length limit as the only filter.
            editText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.getMaxLength())});
        }

        // These two field IDs get a text keyboard with email variation and no suggestions,
        // whatever isText says.
        if ("3300000092".equals(params.getFieldId()) || "2050000032".equals(params.getFieldId())) {
            editText.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else {
            // A null isText counts as false, so such fields get the number keyboard.
            editText.getEditText().setInputType((params.isText() != null && params.isText()) ? InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // With GONE the text is cleared, so a hidden row reports "" from getValue. VISIBLE or
        // INVISIBLE rewrites the text from params, replacing anything typed, and needs setParams
        // to have run first.
        if (visibility == View.GONE) {
            editText.setText("");
        } else {
            if (params.getValue() != null)
                editText.setText(params.getValue());
        }
        super.setVisibility(visibility);
    }

    @Override
    public String getValue() {
        return editText.getText().toString();
    }

    @Override
    public void notifyNotValidField() {
        editText.notifyNotValidField();
    }

    @Override
    public void notifyValidField() {
        editText.notifyValidField();
    }

}
