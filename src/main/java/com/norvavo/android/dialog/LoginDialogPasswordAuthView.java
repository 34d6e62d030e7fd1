/*
 * Email and password login form, inflated from XML, that hands credentials to a
 * LoginDialogInterface. After inflation it looks up its views. Outside the layout editor it also
 * wires text watchers for the login button and labels, prefills fields from configuration and
 * stored credentials, and sends both buttons through onClick. saveState and restoreState carry
 * both fields' instance state and which field had focus.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.MagicLabel;

public class LoginDialogPasswordAuthView extends LinearLayout implements View.OnClickListener {
	
	public static final String PROGRESS_VISIBLE_KEY = "progress_visible";
	public static final String ERROR_BOX = "error_box";
	public static final String PASSWORD_FOCUS_KEY = "password_focus";
	public static final String EMIAL_FOCUS_KEY = "email_focus";
	public static final String ERROR_KEY = "error";
	public static final String PASSWORD_KEY = "password";
	public static final String EMAIL_KEY = "email";
	
	EditText                   emailEditText;
	EditText                   passwordEditText;
	MagicLabel                 emailLabel;
	MagicLabel                 passwordLabel;
	View anonymousBtn;
	Button                     loginBtn;
	
	/**
	 * Defaults to LoginDialogInterface.EMPTY, so clicks before setLoginInterface do not hit a null
	 * reference.
	 */
	LoginDialogInterface loginInterface = LoginDialogInterface.EMPTY;
	LoginDialogTextWatcher     loginDialogTextWatcher;
	
	public LoginDialogPasswordAuthView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	void init() {
		// The button starts disabled, and the watchers are attached before the fields are
		// prefilled so that prefilled text passes through them.
		loginBtn.setEnabled(false);
		loginDialogTextWatcher = new LoginDialogTextWatcher(emailEditText, passwordEditText, loginBtn);
		emailEditText.addTextChangedListener(loginDialogTextWatcher);
		emailEditText.addTextChangedListener(new LoginDialogLabelWatcher(emailLabel));
		passwordEditText.addTextChangedListener(loginDialogTextWatcher);
		passwordEditText.addTextChangedListener(new LoginDialogLabelWatcher(passwordLabel));
		
		Configuration config = DaggerInjector.get().getConfiguration();
		if(!TextUtils.isEmpty(config.defaultUser)) emailEditText.setText(config.defaultUser);
		
		loginBtn.setOnClickListener(this);
		anonymousBtn.setOnClickListener(this);
		// The withUTest flag hides the anonymous option; its click listener stays set.
		if(config.withUTest) anonymousBtn.setVisibility(View.GONE);
		
		AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
		// Stored credentials are applied last and override the configured default user.
		if(!TextUtils.isEmpty(authStorage.getUsername())) emailEditText.setText(authStorage.getUsername());
		if(!TextUtils.isEmpty(authStorage.getPassword())) passwordEditText.setText(authStorage.getPassword());
	}
	
	@Override
	public void onClick(View v) {
		// The login button sends the typed email and password; the anonymous button sends a fixed
		// address with a null password.
		if(v==loginBtn) loginInterface.login(emailEditText.getText(), passwordEditText.getText());
		if(v==anonymousBtn) loginInterface.login("anonymous@vendor.example", null);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		emailEditText = (EditText) findViewById(R.id.applause_login_email_edit);
		emailLabel = (MagicLabel) findViewById(R.id.applause_login_email_label);
		passwordEditText = (EditText) findViewById(R.id.applause_login_password_edit);
		passwordLabel = (MagicLabel) findViewById(R.id.applause_login_password_label);
		loginBtn = (Button) findViewById(R.id.applause_login_btn_login);
		anonymousBtn = findViewById(R.id.applause_login_btn_anon_login);
		// init is skipped in layout previews, where isInEditMode is true, since it reaches the
		// injector.
		if(!isInEditMode()) init();
	}

	public void restoreState(Bundle savedState) {
		emailEditText.onRestoreInstanceState(savedState.getParcelable(EMAIL_KEY));
		passwordEditText.onRestoreInstanceState(savedState.getParcelable(PASSWORD_KEY));
		// Focus is requested in order, so if both flags were true the password field would end up
		// with focus.
		if(savedState.getBoolean(EMIAL_FOCUS_KEY)) emailEditText.requestFocus();
		if(savedState.getBoolean(PASSWORD_FOCUS_KEY)) passwordEditText.requestFocus();
	}

	public Bundle saveState() {
		Bundle outState = new Bundle();
		// An EditText's instance state includes its text, so the returned bundle holds the
		// password as typed.
		outState.putParcelable(EMAIL_KEY, emailEditText.onSaveInstanceState());
		outState.putParcelable(PASSWORD_KEY, passwordEditText.onSaveInstanceState());
		outState.putBoolean(EMIAL_FOCUS_KEY, emailEditText.hasFocus());
		outState.putBoolean(PASSWORD_FOCUS_KEY, passwordEditText.hasFocus());
		return outState;
	}
	
	public LoginDialogPasswordAuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Goes through onClick so it logs in exactly as a tap on the anonymous button would.
	 */
	public void performAnonymousLogin() {
		onClick(anonymousBtn);
	}
	
	public void setLoginInterface(LoginDialogInterface loginInterface) {
		this.loginInterface = loginInterface;
	}
	
}
