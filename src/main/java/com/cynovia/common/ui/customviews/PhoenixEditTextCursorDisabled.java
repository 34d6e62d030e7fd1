/*
 * Edit text that, with its flag set, moves the caret back to the end of the text after every
 * selection change, so input can only go on at the end; the flag is off by default.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class PhoenixEditTextCursorDisabled extends PhoenixEditText {
	
	private boolean isCursorDisabled = false;

	public PhoenixEditTextCursorDisabled(Context context) {
		super(context);
	}
	
	public PhoenixEditTextCursorDisabled(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixEditTextCursorDisabled(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		if (isCursorDisabled) {
			// Partial selections are undone the same way.
			setSelection(length());
		} else {
			super.onSelectionChanged(selStart, selEnd);
		}
	}
	
	public void setCursorDisabled(boolean isCursorDisabled) {
		this.isCursorDisabled = isCursorDisabled;
	}
}
