/*
 * Shows a one-button alert for a disabled build; pressing the button or cancelling the dialog
 * kills the app's own process.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.view.View;

import com.norvavo.android.R;

import javax.inject.Inject;

public class DisableAppDialog extends AlertDialog implements View.OnClickListener {

	@Inject
	public DisableAppDialog(Context context) {
		super(context);
		this.setTitleText(R.string.applause_disabled_build_title);
		this.setBodyText(R.string.applause_disabled_build_body);
		// Passing itself as the listener routes the button press to onClick.
		this.setPositiveButton(R.string.applause_disabled_build_kill_button, this);
	}

	@Override
	public void onCancelled() {
		killApp();
	}
	
	@Override
	public void onClick(View v) {
		killApp();
	}
	
	void killApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	
}
