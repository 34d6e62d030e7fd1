/*
 * Confirmation screen shown after a verification email is sent: it displays the address, sends an
 * analytics event chosen by which screen launched it, and offers one control that leads to the
 * home screen. Its own back button is hidden, so the back text container is the only way out
 * within the layout.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SSOEmailSentActivity extends BaseActionBarActivity implements View.OnClickListener {
	private MGTextView emailsRegisteredView;
	private String email;
	private View backTextContainer;
	
	public static void start(Activity activity, String email) {
		Intent intent = new Intent(activity, SSOEmailSentActivity.class);
		intent.putExtra("email", email);
		// Starting for result, here with request code 777, is what makes getCallingActivity
		// non-null in onCreateBase.
		activity.startActivityForResult(intent, 777);
	}

	@Override
	protected final int getLayoutResId() { return R.layout.activity_social_account_created_native; }
	
	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		backTextContainer = findViewById(R.id.back_text_container);
		backTextContainer.setOnClickListener(this);
		
		findViewById(R.id.backButton).setVisibility(View.GONE);
		
		titleView.setText(T.ssoSocialAccount.ssoConfirmationTitle);
		email = getIntent().getStringExtra("email");
		emailsRegisteredView = (MGTextView) findViewById(R.id.emails_registered);
		emailsRegisteredView.setText(email);

		// getCallingActivity is null unless the screen was started for result; a substring of the
		// caller's class name picks the event, and any other caller sends none.
		if (getCallingActivity() != null) {
			if (getCallingActivity().getClassName().contains("SSOLoginNativeActivity")) {
				GAEvent.ShellIdDriveLoginInvalidEmailNotActivatedResendEmailClick.send();
			} else if (getCallingActivity().getClassName().contains("SSORegisterActivity")) {
				GAEvent.ShellIdDriveRegistrationEmailSent.send();

			}
		}

		((TextView)findViewById(R.id.just_one_more_step)).setText(T.ssoSocialAccount.ssoConfirmationSubtitle);
		((TextView)findViewById(R.id.just_one_more_step_subtitle)).setText(StringUtils.format(T.ssoSocialAccount.ssoConfirmationText, email));
		((TextView)findViewById(R.id.back_text)).setText(T.ssoSocialAccount.ssoConfirmationButton);

	}

	@Override
	public void onClick(View view) {
		final int viewId = view.getId();
		if (viewId == R.id.back_text_container) {
			// Opens home with a null argument; this screen neither finishes itself nor sets a
			// result here.
			ZalmevoHomeActivity.start(this, null);
		}
	}
}
