/*
 * Spinner that marks its selected-item text as valid or invalid by changing its colour and showing
 * an error icon; focus changes recolour the text only while the field is valid.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;

public class PhoenixSpinner extends Spinner {

	/**
	 * Starts false, so onFocusChanged leaves the colours alone until notifyValidField has run.
	 */
	private boolean valid;

	/**
	 * Assumes child 0 exists and is a TextView, which holds only after the adapter has created the
	 * selected-item view.
	 */
	public void notifyNotValidField() {
		valid = false;
		((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_error));
		((TextView) getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
	}

	public void notifyValidField() {
		valid = true;
		if (isFocused()) {
			((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_active));
		}
		else {
			((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_non_active));
		}
		((TextView) getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	public PhoenixSpinner(Context context) {
		super(context);
	}

	public PhoenixSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (valid) {
			if (focused) {
				((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_active));
			}
			else {

				// When focus is lost, empty text gets the non-active colour and any other text
				// keeps the active colour.
				if (((TextView) getChildAt(0)).getText().toString().isEmpty()) {
					((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_non_active));
				}
				else {
					((TextView) getChildAt(0)).setTextColor(getResources().getColor(R.color.edit_text_active));
				}
			}
		}
	}

	public void setFieldValid(boolean valid) {
		if (valid) {
			notifyValidField();
		}
		else {
			notifyNotValidField();
		}
	}
}
