package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An edit text whose label is its hint while it is empty and floats above the text once there is
 * any.
 */
public class FloatLabel extends FrameLayout {
    private TextView mLabel;
    private PhoenixEditText mEditText;

    public FloatLabel(Context context) {
        this(context, null);
    }

    public FloatLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEditText = new PhoenixEditTextUnderlinedCursorDisabled(context);
        // the layout's android:inputType (a password, say) is the edit text's
        int inputType = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", 0);
        if (inputType != 0) {
            mEditText.setInputType(inputType);
        }
        LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(mEditText, editTextParams);
        mLabel = new TextView(context);
        mLabel.setVisibility(View.INVISIBLE);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLabel.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public PhoenixEditText getEditText() {
        return mEditText;
    }

    public TextView getmLabel() {
        return mLabel;
    }

    /** Sets the label, shown as hint while empty and above the text otherwise. */
    public void setLabel(CharSequence label) {
        mLabel.setText(label);
        mEditText.setHint(label);
    }

    /** Sets only the text floating above the input. */
    public void setFloatingLabel(CharSequence label) {
        mLabel.setText(label);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void init(String label, int inputType, boolean isMandatory) {
        setLabel(label);
        mEditText.setInputType(inputType);
        // a text password (with or without its class) is masked, as FormInputView masks its own
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        if ((inputClass == 0 || inputClass == InputType.TYPE_CLASS_TEXT) && (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
