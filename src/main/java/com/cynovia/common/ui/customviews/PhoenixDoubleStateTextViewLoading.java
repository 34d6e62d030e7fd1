/*
 * Loading text view that starts disabled and recolours through the inherited TextViewStateManager
 * whenever its enabled state changes.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class PhoenixDoubleStateTextViewLoading extends PhoenixTextViewLoading {
	
	public PhoenixDoubleStateTextViewLoading(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixDoubleStateTextViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixDoubleStateTextViewLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);
		// Starts the view disabled once the parent setup has run.
		setEnabled(false);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Recolouring is skipped while the inherited manager is still null.
		if (textViewStateManager != null)
			textViewStateManager.refreshColors(enabled);
	}
}
