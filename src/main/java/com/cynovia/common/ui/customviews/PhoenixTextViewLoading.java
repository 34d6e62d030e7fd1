/*
 * Text view that can replace its text with a loading animation. Text set during loading is saved
 * and then shown when loading stops. A TextViewStateManager draws the pressed shading and applies
 * the enabled and disabled colours. Clicks are turned off while loading.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.log.Logger;

import com.cynovia.common.ui.customviews.loadingmanager.LoadingAnimationManager;
import com.cynovia.mgcommon.ui.customview.MGTextView;

public class PhoenixTextViewLoading extends MGTextView {
	private LoadingAnimationManager loadingAnimationManager;
	protected TextViewStateManager textViewStateManager;
	private String savedText;
	private boolean touchEnabled = true;

	public PhoenixTextViewLoading(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixTextViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixTextViewLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		// Both managers are created before the superclass initialisation runs, so they already
		// exist for anything that initialisation calls.
		loadingAnimationManager = new LoadingAnimationManager(this);
		textViewStateManager = new TextViewStateManager(this, attrs);
		super.initView(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shifting by the horizontal scroll keeps the animation on the visible area when the text
		// is scrolled.
		canvas.translate(getScrollX(), 0);
		loadingAnimationManager.drawLoading(canvas, getWidth(), getHeight(), 10);
		if (touchEnabled) {
			textViewStateManager.onDraw(canvas);
		}
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		// The null check covers setBackground being called from the View constructor, before
		// initView has created the manager.
		if (background != null && loadingAnimationManager != null) {
			stopLoadingAnimation();
		}
	}

	public void setText(String text) {
		if (loadingAnimationManager.isLoading()) {
			// Empty text does not overwrite text already saved; during loading the view always
			// shows blank text.
			if (text.length() > 0) {
				savedText = text;
			}
			super.setText("");

		}
		else {
			super.setText(text);

		}
	}

	@Override
	public void setTextColorResource(int textColorResource) {
		try {
			setTextColor(getResources().getColor(textColorResource));
		}
		catch (Resources.NotFoundException e) {
			Logger.logException("PhoenixTextViewLoading", "Error in setTextColorResource()", e);
		}
	}

	public void startLoadingAnimation() {
		loadingAnimationManager.startLoadingAnimation();
		// Passing the current text through setText saves it and blanks the view: "Pay" becomes
		// savedText "Pay" while the view shows "".
		this.setText(getText().toString());
		setClickable(false);
	}

	public void stopLoadingAnimation() {
		// The manager is stopped before setText, so setText takes the non-loading branch and
		// actually shows the saved text.
		if (loadingAnimationManager.isLoading()) {
			loadingAnimationManager.stopLoadingAnimation();
			setClickable(true);
			// savedText is cleared after it is restored, so a later load that only received empty
			// text restores empty text.
			setText(savedText);
			savedText = "";
		}
	}

	public TextViewStateManager getStateManager() {
		return textViewStateManager;
	}

	public boolean isLoading() {
		return loadingAnimationManager.isLoading();
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}
}
