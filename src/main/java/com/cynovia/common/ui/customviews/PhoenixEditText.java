/*
 * Edit text that shows a valid or an error state: error colours plus an error icon on the right,
 * or normal colours that depend on focus. Any text change resets the field to valid, so an error
 * mark lasts only until the user edits. Focus changes recolour the text only while the field is
 * valid.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;

import com.cynovia.mgcommon.ui.customview.MGEditText;
import com.cynovia.sitibv.zalmevo.china.R;

public class PhoenixEditText extends MGEditText {

	/**
	 * Starts false, so focus changes leave the colour alone until the first text change or
	 * explicit valid call.
	 */
	private boolean valid;

	public PhoenixEditText(Context context) {
		super(context);
		initView(context, null, android.R.attr.editTextStyle);
	}

	public PhoenixEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, android.R.attr.editTextStyle);
	}

	public PhoenixEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);
		this.setTextColor(getResources().getColor(R.color.edit_text_non_active));
	}

	public void setFont(PhoenixTypefaceUtils.PhoenixFont font) {
		PhoenixTypefaceUtils.setFont(this, font);
	}

	public void notifyNotValidField() {
		valid = false;

		this.setTextColor(getResources().getColor(R.color.edit_text_error));
		this.setHintTextColor(getResources().getColor(R.color.edit_text_error));
		// Sets the right drawable only; the other three compound drawables are cleared by this
		// call.
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
	}

	public void notifyValidField() {
		valid = true;

		if (isFocused())
			this.setTextColor(getResources().getColor(R.color.edit_text_active));
		else
			this.setTextColor(getResources().getColor(R.color.edit_text_non_active));

		this.setHintTextColor(getResources().getColor(R.color.edit_text_non_active));
		// Clears all four compound drawables, removing the error icon.
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	@Override
	protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
		if (valid) {
			// An empty field that loses focus goes back to the inactive colour; a focused or
			// filled one keeps the active colour.
			if(!focused && getText().toString().isEmpty()) {
				this.setTextColor(getResources().getColor(R.color.edit_text_non_active));
			} else {
				this.setTextColor(getResources().getColor(R.color.edit_text_active));
			}
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, final int start, final int before, final int count) {
		super.onTextChanged(s, start, before, count);
		// Every edit clears an earlier error mark.
		notifyValidField();
	}

	public boolean setFieldValid(boolean valid) {
		if (valid) {
			notifyValidField();
		} else {
			notifyNotValidField();
		}
		// Returns its argument so callers can combine checks, e.g. ok &=
		// field.setFieldValid(cond).
		return valid;
	}

}
