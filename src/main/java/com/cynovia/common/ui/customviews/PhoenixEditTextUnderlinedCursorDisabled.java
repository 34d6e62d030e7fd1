/*
 * Underlined edit text that can pin the caret to the end of its text: with the flag on, each
 * selection change is replaced by a selection at the end, so mid-text edits and partial selections
 * are undone; the flag is off by default.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class PhoenixEditTextUnderlinedCursorDisabled extends PhoenixEditTextUnderlined {
	
	private boolean isCursorDisabled = false;
	
	public PhoenixEditTextUnderlinedCursorDisabled(Context context) {
		super(context);
	}
	
	public PhoenixEditTextUnderlinedCursorDisabled(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixEditTextUnderlinedCursorDisabled(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		if (isCursorDisabled) {
			setSelection(length());
		} else {
			super.onSelectionChanged(selStart, selEnd);
		}
	}
	
	public void setCursorDisabled(boolean isCursorDisabled) {
		this.isCursorDisabled = isCursorDisabled;
	}
}
