/*
 * Base sign-in screen that shows one coloured button per login type. Subclasses supply starting
 * the login, tracking results and handling completion. onCreateBase sets the titles, pads the list
 * to at least three slots and builds a button for each type that has both a client id and a
 * secret. A click stores the chosen type, then either calls startLogin for "shellid" or opens
 * SocialLoginWebViewActivity. onActivityResult reports success as 1 and failure as 2 through
 * trackLoginResult. On success it finishes; on failure it shows a dialog.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.cynovia.common.T;
import com.cynovia.common.business.login.LoginTypeBusiness;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public abstract class MiGarageLoginActivity extends BaseActionBarActivity {
	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_migarage_login;
	}
	
	protected ViewGroup contentContainer;
	protected LinearLayout buttonListLayout;
	protected ViewGroup migarageGroup;
	protected MGTextView loginText;
	
	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		contentContainer = (ViewGroup) findViewById(R.id.content_container);
		buttonListLayout = (LinearLayout) findViewById(R.id.button_list_layout);
		migarageGroup = (ViewGroup) findViewById(R.id.migarage_group);
		loginText = (MGTextView) findViewById(R.id.login_text);
		loginText.setText(T.dashboardCards.titleCardMigarage);

		contentContainer.setBackgroundResource(R.drawable.zalmevo_background);
		setTitle(T.driveSingIn.screenTitle);
		
		migarageGroup.setVisibility(View.VISIBLE);
		loginText.setText(T.driveSingIn.shellZalmevoText);
		loginText.setTextColorResource(R.color.white);
		loginText.setTextSize(21);
		PhoenixTypefaceUtils.setFont(loginText, PhoenixTypefaceUtils.PhoenixFont.Bold);

		migarageGroup.setVisibility(View.VISIBLE);
		titleView.setAllCaps(false);		
		
		List<LoginType> loginTypeList = LoginTypeBusiness.getLoginTypes();
		
		// Invisible placeholder buttons keep at least three slots in the list
		if (loginTypeList.size() < 3) {
			for (int i = loginTypeList.size(); i < 3; i++) {
				
				View view = getLayoutInflater().inflate(R.layout.social_network_button_layout, buttonListLayout, false);
				view.setVisibility(View.INVISIBLE);
				buttonListLayout.addView(view);
			}
		}
		
        for (final LoginType socialNetworkButton : loginTypeList) {
        	
			// The first and last positions come from indexOf on the full list, so skipped entries
			// still count. Because indexOf uses equals, duplicate entries share the index of their
			// first occurrence.
			final int socialButtonListSize = loginTypeList.size();
			final Boolean isFirstItem = loginTypeList.indexOf(socialNetworkButton) == 0;
			final Boolean isLastItem = loginTypeList.indexOf(socialNetworkButton) == loginTypeList.size() - 1;
			final String clientId = socialNetworkButton.getClientId();
			final String clientSecret = socialNetworkButton.getClientSecret();

			// A type with a null or empty client id or secret gets no button.
			if(clientId == null || clientId.length() <= 0 || clientSecret == null || clientSecret.length() <= 0){
				continue;
	        }
			
			View view = getLayoutInflater().inflate(R.layout.social_network_button_layout, buttonListLayout, false);
			PhoenixImageView buttonImage = (PhoenixImageView) view.findViewById(R.id.button_image);
			ViewGroup buttonImageContainer = (ViewGroup) view.findViewById(R.id.button_image_container);
			TextView buttonText = (TextView) view.findViewById(R.id.button_text);
			
			View marginBottom = view.findViewById(R.id.margin_bottom);
			View marginTop = view.findViewById(R.id.margin_top);
			
			// The first button gets a top margin only when there are at most three types. Every
			// button except the last gets a bottom margin.
			if (socialButtonListSize > 3 && isFirstItem) {
				marginTop.setVisibility(View.GONE);
			} else if (isFirstItem) {
				marginTop.setVisibility(View.VISIBLE);
			}
			
			if (!isLastItem) {
				marginBottom.setVisibility(View.VISIBLE);
			} else {
				marginBottom.setVisibility(View.GONE);
			}
			buttonImage.setImageUrl(socialNetworkButton.getIconUrl());
			// Color.parseColor throws IllegalArgumentException unless the type's color is a format
			// it accepts, such as "#RRGGBB".
			buttonImageContainer.setBackgroundColor(Color.parseColor(socialNetworkButton.getColor()));
			
			buttonText.setBackgroundColor(Color.parseColor(socialNetworkButton.getColor()));
			buttonText.setTextColor(Color.parseColor("#ffffff"));
			buttonText.setText(socialNetworkButton.getName());

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (NetworkUtils.isConnected()) {

						// The attempt is tracked with result 0 before the login starts.
						// selectedLoginType is kept so onActivityResult can report the outcome for
						// the same provider.
						trackLoginResult(socialNetworkButton.getActualName(), 0);
						selectedLoginType = socialNetworkButton;
						if (socialNetworkButton.getActualName().equals("shellid")) {

							startLogin(socialNetworkButton, clientId, clientSecret);
						} else {
							SocialLoginWebViewActivity.start(MiGarageLoginActivity.this, socialNetworkButton.getActualName(), socialNetworkButton.getUrl(),
							        clientId, clientSecret);
						}
					} else {
						Toast.makeText(getApplicationContext(), T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
					}
				}
			});

			buttonListLayout.addView(view);
		}
        
		BadgesBusiness.RegistrationCallType callType = BadgesBusiness.RegistrationCallType.DRIVE;
	}
	
	protected LoginType selectedLoginType;

	protected abstract void startLogin(LoginType socialNetworkButton, String clientId, String clientSecret);
	
	protected abstract void trackLoginResult(String providerName, int loginResult);
	
	protected abstract void onLoginCompleted();

    protected boolean loggingIn;

	/**
	 * RESULT_OK for request 777 or 333 tracks 1, calls onLoginCompleted, returns RESULT_OK and
	 * finishes. For request 777 only, RESULT_CANCELED or result 4660 tracks 2 and shows a dialog
	 * whose text depends on which of the two arrived. Any other combination is ignored.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent intent) {
		if (result == Activity.RESULT_OK && (request == 777 || request == 333)) {
			if (selectedLoginType != null) {
				trackLoginResult(selectedLoginType.getActualName(), 1);
			}
			
			BadgesBusiness.RegistrationCallType callType = BadgesBusiness.RegistrationCallType.DRIVE;

			onLoginCompleted();
			
			Intent returnIntent = new Intent();
			returnIntent.putExtra("key", request);
			setResult(Activity.RESULT_OK);
			finish();
			
		} else if ((result == Activity.RESULT_CANCELED || result == 4660) && request == 777) {
			if (selectedLoginType != null) {
				trackLoginResult(selectedLoginType.getActualName(), 2);
			}

			GenericDialogParam params = new GenericDialogParam();
			params.setCancelable(true);
			params.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
			if (result == Activity.RESULT_CANCELED) {
				params.setDialogText(T.generalAlerts.alertCanceledLogin);
			} else {
				params.setDialogText(T.migarageAlerts.errorLogin);
			}

			// OK does nothing, and the activity stays open so the user can pick another button.
			DialogUtils.showDialog(this, params, new DialogListener() {

				@Override
				public void onPositiveButtonClicked() {
					
				}
			});
		}
	}
	
}
