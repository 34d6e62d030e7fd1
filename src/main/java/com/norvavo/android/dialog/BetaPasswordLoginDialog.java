/*
 * Reuses the password login dialog as an email-only login. After the base show has built the
 * views, it hides the password field, its label and the anonymous button, swaps the email watcher,
 * prefills the email and sets the header texts.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;

public class BetaPasswordLoginDialog extends PasswordLoginDialog {
	View       anonymousLoginView;
	EditText   emailEditText;
	EditText   passwordEditText;
	TextView   passwordLabel;
	
	public BetaPasswordLoginDialog(Context context) {
		super(context);
	}
	
	@Override
	public void show() {
		super.show();
		anonymousLoginView = findViewById(R.id.applause_login_btn_anon_login);
		passwordEditText = loginDialogPasswordAuthView.passwordEditText;
		emailEditText = loginDialogPasswordAuthView.emailEditText;
		passwordLabel = loginDialogPasswordAuthView.passwordLabel;
		
		// The shared watcher looks at both fields. With the password hidden, it is replaced by one
		// that drives the login button from the email alone, and the password field loses it as
		// well.
		emailEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);
		emailEditText.addTextChangedListener(new BetaLoginDialogTextWatcher(emailEditText, loginDialogPasswordAuthView.loginBtn));
		
		passwordEditText.setVisibility(View.GONE);
		passwordEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);
		
		passwordLabel.setVisibility(View.GONE);
		anonymousLoginView.setVisibility(View.GONE);
		
		Configuration config = DaggerInjector.get().getConfiguration();
		// The configured default user is written first, so a stored username, when present,
		// overwrites it.
		if(!TextUtils.isEmpty(config.defaultUser)) emailEditText.setText(config.defaultUser);
		
		AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
		if(!TextUtils.isEmpty(authStorage.getUsername())) emailEditText.setText(authStorage.getUsername());
		
		// Headers one and three are made visible explicitly; header two only has its text changed.
		TextView header1 = (TextView) findViewById(R.id.applause_login_header1);
		header1.setText(R.string.applause_login_beta_welcome);
		header1.setVisibility(View.VISIBLE);
		
		TextView header2 = (TextView) findViewById(R.id.applause_login_header2);
		header2.setText(R.string.applause_login_beta_title);
		
		TextView header3 = (TextView) findViewById(R.id.applause_login_header3);
		header3.setText(R.string.applause_login_beta_subtitle);
		header3.setVisibility(View.VISIBLE);
	}
	
}
