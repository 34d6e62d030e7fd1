/*
 * Base class for the sign-in form screens. It holds the client credentials and login defaults that
 * subclasses put into requests, scrolls a focused field into view, and re-checks the continue
 * button on every input change through the updateContinueButtonState that subclasses supply.
 * Dialog positive clicks are routed to onDialogAction. The layout must contain a ScrollView with
 * id scrollview.
 */
package com.cynovia.common.ui.sociallogin;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.cynovia.common.service.apigee.ApigeeConfig;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class SSOFormActivity extends BaseActionBarActivity implements View.OnClickListener, SSOErrorListener, SSOFormListener {
	protected String clientId;
	protected String refreshToken;
	protected String userId;
	protected String idToken;
	protected String clientSecret;
	/**
	 * These login defaults are passed by subclasses into SSOEnvironmentBodyAndParams;
	 * environmentType is read from ApigeeConfig once, when each instance is created.
	 */
	protected String grantType = "password";
	protected String scope = "openid+profile";
	protected String environmentType = ApigeeConfig.getEnvironmentType();
	private ScrollView scrollView;
	
	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
	} 
	
	public void moveScrollView(View view) {
		// Uses the view's bottom edge, relative to its own parent, as the vertical scroll offset,
		// which pushes the focused field toward the top.
		scrollView.scrollTo(0, view.getBottom());
	}
	
	@Override
	public final void showDialog(String title , String text, String buttonOk, String buttonNo, final int actionType, boolean cancel) {
		GenericDialogParam dialogParam = new GenericDialogParam();
		dialogParam.setDialogTitle(title);
		dialogParam.setDialogText(text);
		// Dialogs here cannot be cancelled, so the user must press a button.
		dialogParam.setCancelable(false);
		// buttonNo becomes the positive button and buttonOk the negative one; only the positive
		// click forwards actionType to onDialogAction, while the negative click does nothing.
		dialogParam.setDialogPositiveButtonText(buttonNo);
		dialogParam.setDialogNegativeButtonText(buttonOk);
		
		DialogUtils.show(this, dialogParam, new DialogListener() {
			@Override
			public void onPositiveClick() {
				onDialogAction(actionType);
			}
			
			@Override
			public void onNegativeClick() {
				
			}
		});
	}
	@Override
	public void onInputChanged(boolean changed) {
		updateContinueButtonState();
	}

	@Override
	public void focusHappened(View view, boolean hasFocus) {
		// Scrolls only when a field gains focus, not when it loses focus.
		if (hasFocus) {
			moveScrollView(view);
		}
	}

	/* override this if we have dialog actions, positive*/
	void onDialogAction(int actionType){}

	@Override
	protected final void onResumeBase() {
		super.onResumeBase();
		
		//find against the root of all of our layouts
		showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
	}
	
	@Override
	public final void onPauseBase() { 
		super.onPauseBase();
		
		// The root view is unregistered at pause and again at stop.
		ViewUtils.unregisterView(findViewById(android.R.id.content));
		
	}	
	
	@Override
	public final void onStopBase() {
		super.onStopBase();
		
		ViewUtils.unregisterView(findViewById(android.R.id.content));
	}

}
