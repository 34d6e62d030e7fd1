/*
 * Presents a dialog as a full-size FrameLayout that the navigation center adds and removes, rather
 * than as a platform window. The constructor injects dependencies and then builds the view tree
 * through attachViews, which subclasses override to look up their own views. show and dismiss hand
 * the dialog to the navigation center, and saveState and restoreState are hooks with empty
 * defaults.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;

import javax.inject.Inject;

@SuppressLint( "ViewConstructor" )
public class ApplauseDialog extends FrameLayout {
	
	@Inject
	Context   context;
	
	@Inject
	Handler   handler;
	
	@Inject
	NavigationCenter navigationCenter;
	
	Bundle lastBundle = new Bundle();
	public int resId;

	public ApplauseDialog(Context context, int contentLayoutId) {
		super(context);
		resId = contentLayoutId;
		// Injection must come before attachViews, which reads the injected context.
		DaggerInjector.get().inject(this);
		attachViews();
	}
	
	void attachViews() {
		// Clearing first makes a repeated call rebuild the children instead of stacking them; the
		// empty overlay is added first, so it sits under the content.
		removeAllViews();
		FrameLayout overlayDarken = new FrameLayout(context);
		View v = LayoutInflater.from(context).inflate(resId, null);
		addView(overlayDarken);
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		int hMargin = getHorizontalMargin();
		int vMargin = getVerticalMargin();
		lp.setMargins(hMargin, vMargin, hMargin, vMargin);
		addView(v, lp);
		// Consumes clicks on the dialog content so they do not fall through.
		v.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	public void removeFromParent() {
		// Does nothing when the dialog is not attached to a parent.
		ViewGroup vg = (ViewGroup) this.getParent();
		if(vg!=null) vg.removeView(this);
	}

	public void dismiss() {
		navigationCenter.dismissDialog(this);
	}
	
	/**
	 * getDimension returns pixels as a float, and the cast drops the fraction, so 24.75 becomes
	 * 24.
	 */
	protected int getHorizontalMargin() {
		return (int) context.getResources().getDimension(R.dimen.applause_dialog_horizontal_margin);
	}
	
	protected int getVerticalMargin() {
		return (int) context.getResources().getDimension(R.dimen.applause_dialog_vertical_margin);
	}
	
	public void onCancelled() {
		
	}
	
	public void restoreState(Bundle savedState) {
		
	}
	
	public Bundle saveState() {
		return new Bundle();
	}
	
	public void show() {
		navigationCenter.showDialog(this);
	}
	
}
