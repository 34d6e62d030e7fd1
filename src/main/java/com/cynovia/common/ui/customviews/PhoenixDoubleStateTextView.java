/*
 * Text view that starts disabled and hands extra drawing and its enabled-state colours to a
 * TextViewStateManager, whose drawing goes on top of the normal text pass.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cynovia.mgcommon.ui.customview.MGTextView;

public class PhoenixDoubleStateTextView extends MGTextView {

	private TextViewStateManager textViewStateManager;

	public PhoenixDoubleStateTextView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixDoubleStateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixDoubleStateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);
		// Created before setEnabled(false) so the initial disabled colours are applied.
		textViewStateManager = new TextViewStateManager(this, attrs);
		setEnabled(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textViewStateManager.onDraw(canvas);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The manager only exists once initView has run, so any earlier setEnabled call skips the
		// recolour.
		if (textViewStateManager != null)
			textViewStateManager.refreshColors(enabled);
	}

	public TextViewStateManager getStateManager() {
		return textViewStateManager;
	}
}
