/*
 * Hosts a login form inside a shared container with a progress view, an error box and a version
 * footer, and runs the login through the injected QaLoginHandler. A form calls login, which
 * registers this dialog for the result and swaps the form for the progress view. onLoginFinished
 * then either dismisses and forwards the response to the navigation center, or brings the form
 * back with an error chosen from the status. Views are looked up in show(), so hideProgress,
 * showProgress, saveState and restoreState expect show() to have run.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.common.User;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.QaLoginHandler;

import javax.inject.Inject;

@SuppressLint( "ViewConstructor" )
public class LoginDialog extends ApplauseDialog implements LoginDialogInterface, QaLoginHandler.OnLoginFinishedListener, View.OnClickListener {
	
	public static final String FOOTER_VISIBLE_KEY = "footer_visible";
	public static final String PROGRESS_VISIBLE_KEY = "progress_visible";
	public static final String ERROR_BOX = "error_box";
	public static final String ERROR_KEY = "error";
	
	@Inject
	QaLoginHandler             loginHandler;
	
	@Inject
	AppInfo                    appInfo;
	
	@Inject
	SdkProperties              sdkProperties;
	
	View                       loadingContainer;
	View                       footerContainer;
	LoginErrorBox              errorContainer;
	TextView                   txvAppVersion;
	boolean                    appVersionVisible = true;
	
	IdentifyResponse identifyResponse;
	int                        errorTextId;
	FrameLayout loginContainer;
	
	private final int          loginDialogId;
	
	public LoginDialog(Context context, int loginDialogId) {
		super(context, R.layout.applause_login_container);
		this.loginDialogId = loginDialogId;
		// Injects again after the base constructor so that this class's own injected fields, such
		// as loginHandler and appInfo, are filled in.
		DaggerInjector.get().inject(this);
	}
	
	/**
	 * Leaves the error box as it is; onLoginFinished shows the error right after this.
	 */
	public void hideProgress() {
		this.loginContainer.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
		footerContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void login(CharSequence user, CharSequence password) {
		// The listener is registered before the call so that the result is delivered to this
		// dialog.
		this.loginHandler.setOnLoginFinishedListener(this);
		// A null password is passed on as null, which is how performQuickLogin and the anonymous
		// button log in without one.
		this.loginHandler.login(String.valueOf(user), password == null ? null : password.toString());
		showProgress();
	}
	
	@Override
	public void onCancelled() {
		// Cancelling only dismisses when the session already has a user; with an empty user the
		// process is killed instead.
		if(!DaggerInjector.get().getSession().hasEmptyUser()) {
			dismiss();
		} else {
			killApp();
		}
	}
	
	@Override
	public void onClick(View v) {
		String version = null;
		// show() writes the app version while the flag starts true, so the first tap shows the SDK
		// version and sets the flag false, and the second tap shows the app version again.
		if(appVersionVisible) {
			version = getContext().getString(R.string.applause_login_sdk_version, sdkProperties.getRawVersion(), sdkProperties.getVersionNumber());
		} else {
			version = getContext().getString(R.string.applause_login_app_version, appInfo.getVersion().getName(), appInfo.getVersion().getNumber());
		}
		appVersionVisible = !appVersionVisible;
		txvAppVersion.setText(version);
	}
	
	@Override
	public void onLoginFinished(LoginResponse loginResponse) {
		// Any status other than OK maps to an error string; statuses without a case of their own
		// fall to the bad-credentials message.
		if(loginResponse.status!=LoginResponse.Status.OK) {
			hideProgress();
			switch (loginResponse.status) {
				case BAD_APPLICATION:
					errorTextId = R.string.applause_login_error_BAD_APPLICATION;
					break;
				case TOO_MANY_DEVICES:
					errorTextId = R.string.applause_login_error_TOO_MANY_DEVICES;
					break;
				case APPLICATION_INACTIVE:
					errorTextId = R.string.applause_login_error_APPLICATION_INACTIVE;
					break;
				case API_EXCEPTION:
					errorTextId = R.string.applause_login_error_API_EXCEPTION;
					break;
				case BAD_ENVIRONMENT:
					errorTextId = R.string.applause_login_error_BAD_ENVIRONMENT;
					break;
				case INTERNAL_ERROR:
					errorTextId = R.string.applause_login_error_BAD_ENVIRONMENT;
					break;
				default:
					errorTextId = R.string.applause_login_error_BAD_CREDENTIALS;
					break;
			}
			errorContainer.showError(errorTextId);
		} else {
			dismiss();
			navigationCenter.onLoginFinished(loginResponse);
		}
	}
	
	@Override
	public void restoreState(Bundle savedState) {
		super.restoreState(savedState);
		// -1 marks that no error was saved. The box is re-shown without animation only when it was
		// saved as VISIBLE and an id exists, so a box saved as GONE stays hidden.
		errorTextId = savedState.getInt(ERROR_KEY, -1);
		if(savedState.getInt(ERROR_BOX)==View.VISIBLE && errorTextId!=-1) {
			errorContainer.showErrorWithoutAnimation(errorTextId);
		}
		loadingContainer.setVisibility(savedState.getBoolean(PROGRESS_VISIBLE_KEY, false) ? View.VISIBLE : View.GONE);
		footerContainer.setVisibility(savedState.getBoolean(FOOTER_VISIBLE_KEY, false) ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public Bundle saveState() {
		Bundle outState = super.saveState();
		outState.putInt(ERROR_KEY, errorTextId);
		// Saves the raw visibility int, which restoreState compares with View.VISIBLE.
		outState.putInt(ERROR_BOX, errorContainer.getVisibility());
		outState.putBoolean(PROGRESS_VISIBLE_KEY, loadingContainer.getVisibility()==View.VISIBLE);
		outState.putBoolean(FOOTER_VISIBLE_KEY, footerContainer.getVisibility()==View.VISIBLE);
		return outState;
	}
	
	@Override
	public void show() {
		super.show();
		loginContainer = (FrameLayout) findViewById(R.id.applause_login_container);
		// The form layout passed to the constructor is inflated into the container here, not in
		// attachViews.
		loginContainer.addView(LayoutInflater.from(context).inflate(loginDialogId, null));
		loadingContainer = findViewById(R.id.applause_login_loading_container);
		errorContainer = (LoginErrorBox) findViewById(R.id.applause_login_error_container);
		txvAppVersion = (TextView) findViewById(R.id.applause_login_footer_version);
		footerContainer = findViewById(R.id.applause_login_footer_container);
		footerContainer.setOnClickListener(this);
		String version = getContext().getString(R.string.applause_login_app_version, appInfo.getVersion().getName(), appInfo.getVersion().getNumber());
		txvAppVersion.setText(version);
		
		loadingContainer.setVisibility(View.GONE);
		errorContainer.setVisibility(View.GONE);
	}

	/**
	 * Also closes the soft keyboard, using the form container's window token.
	 */
	public void showProgress() {
		loginContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
		footerContainer.setVisibility(View.GONE);
		( (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow(loginContainer.getWindowToken(), 0);
	}
	
	/**
	 * Zero margins let the login container fill the whole dialog.
	 */
	@Override
	protected int getHorizontalMargin() {
		return 0;
	}
	
	@Override
	protected int getVerticalMargin() {
		return 0;
	}
	
	void killApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	void performQuickLogin(User user) {
		login(user.getEmail(), null);
	}
	
	public void setIdentifyResponse(IdentifyResponse identifyResponse) {
		this.identifyResponse = identifyResponse;
	}
	
}
