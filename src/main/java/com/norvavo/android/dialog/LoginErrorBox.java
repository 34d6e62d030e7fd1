/*
 * Error banner for the login dialog. It shows a message with a slide-in animation and hides itself
 * after a slide-out that its close button starts.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;

public class LoginErrorBox extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {

	TextView errorText;
	View     closeButton;
	
	public LoginErrorBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LoginErrorBox(Context context) {
		super(context);
	}
	
	@Override
	public void onClick(View v) {
		// The listener is set only on this slide-out, so only its end hides the box; the slide-in
		// in showError has no listener.
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_error_box_slide_out);
		anim.setAnimationListener(this);
		startAnimation(anim);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		errorText = (TextView) findViewById(R.id.applause_login_error_text);
		closeButton = findViewById(R.id.applause_login_error_close);
		closeButton.setOnClickListener(this);
	}

	/**
	 * Text and visibility are set first, so the box is already visible while the slide-in plays.
	 */
	public void showError(int textId) {
		showErrorWithoutAnimation(textId);
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_error_box_slide_in);
		startAnimation(anim);
	}

	/**
	 * LoginDialog.restoreState calls this so a restored error appears at once.
	 */
	public void showErrorWithoutAnimation(int textId) {
		errorText.setText(textId);
		setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
