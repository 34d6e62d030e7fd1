/*
 * Edit text with a bottom-line background that turns darker while focused; it keeps its padding
 * across background swaps and asks for the soft keyboard whenever it gains focus.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.cynovia.sitibv.zalmevo.china.R;

public class PhoenixEditTextUnderlined extends PhoenixEditText {

	/**
	 * Context from construction, used to look up the input method service.
	 */
	private Context mContext;

	public PhoenixEditTextUnderlined(Context context) {
		super(context);
		initView(context);
	}

	public PhoenixEditTextUnderlined(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PhoenixEditTextUnderlined(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(final Context context) {
		mContext = context;

		setBackgroundWithPadding(R.drawable.background_bottom_line);
	}

	/**
	 * setBackgroundResource replaces the view's padding with the drawable's own, so the padding
	 * read beforehand is put back right after.
	 */
	private void setBackgroundWithPadding(final int drawableId) {
		int paddingBottom = this.getPaddingBottom();
		int paddingTop = this.getPaddingTop();
		int paddingRight = this.getPaddingRight();
		int paddingLeft = this.getPaddingLeft();


		this.setBackgroundResource(drawableId);
		this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);	    
	}

	@Override
	protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
		if (focused) {
			setBackgroundWithPadding(R.drawable.background_bottom_line_darker);

			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is shown each time focus is gained, and stays shown when focus comes
			// from another field.
			imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
		}
		else {
			setBackgroundWithPadding(R.drawable.background_bottom_line);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

}
