package com.cynovia.mgcommon.ui.customview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that takes its typeface from XML attributes outside the layout editor preview.
 */
public class MGEditText extends EditText {

    public MGEditText(Context context) {
        super(context);
    }

    public MGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, android.R.attr.editTextStyle);
    }

    public MGEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        if (!isInEditMode() && attrs != null) {
            MGTypefaceUtils.setTypeface(this, attrs);
        }
    }

    /** Text change hooks for subclasses; nothing is done here. */
    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
