/*
 * Login screen for the garage flow, built on the shared login screen. When started with the
 * activation extra set, it immediately starts single sign-on with the first login type whose name
 * contains "shellid". After a login completes, it routes the user to profile completion, user type
 * selection or the vehicle list. It also maps login status codes to analytics events.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.ui.migaragecvp.usertype.LubricantsUserTypeActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.business.login.LoginTypeBusiness;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.sociallogin.MiGarageLoginActivity;
import com.cynovia.common.ui.sociallogin.SSOLoginNativeActivity;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.List;

public class LubricantsMiGarageLoginActivity extends MiGarageLoginActivity
{

	public static void start(Context context)
	{
		Intent intent = new Intent(context, LubricantsMiGarageLoginActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		super.onCreateBase(savedInstanceState);
		// loggingIn comes from the activation extra and defaults to false, so a plain start skips
		// the automatic login.
		loggingIn = getIntent().getBooleanExtra("activation", false);

		if (loggingIn)
		{
			String clientId = null;
			String clientSecret = null;
			LoginType loginType = null;
			List<LoginType> loginTypeList = LoginTypeBusiness.getLoginTypes();
			// Takes the first matching type and stops. startLogin reads the type's name and URL,
			// so this path relies on a match existing.
			for (int i = 0; i < loginTypeList.size(); i++)
			{

				if (loginTypeList.get(i).getActualName().contains("shellid"))
				{
					loginType = loginTypeList.get(i);
					clientId = loginTypeList.get(i).getClientId();
					clientSecret = loginTypeList.get(i).getClientSecret();
					break;
				}
			}

			startLogin(loginType, clientId, clientSecret);
			return;
		}
	}

	@Override
	protected final void onLoginCompleted()
	{
		// First-time logins go to profile completion. Completed profiles with no zalmevo types go
		// to user type selection, and the rest go to the vehicle list.
		if (!AppSettings.isProfileCompleted())
		{
			LubricantsMiGarageProfileCompletionActivity.start(this);
		}
		else if (AppSettings.isProfileCompleted())
		{
			if (AppSettings.getUser().getUserZalmevoTypes().isEmpty())
			{
				LubricantsUserTypeActivity.startProfileCompletion(this);
			}
			else
			{
				LubricantsMiGarageVehicleListActivity.start(this, null);
			}
		}
		else
		{
			LubricantsMiGarageProfileCompletionActivity.start(this);
		}

	}

	@Override
	protected final void trackLoginResult(String loginType, int status)
	{
		// Status 0 records the chosen login type with this screen's tracking label, 1 records
		// success and 2 records failure; any other status sends nothing.
		if (status == 0)
		{
			GAEvent.ShellIdMiGarageSocialLoginType.send(loginType, ActivityUtils.getTrackingLabel(this));
		}
		if (status == 1)
		{
			GAEvent.ShellIdMiGarageLoginSuccess.send(loginType);
		}
		if (status == 2)
		{
			GAEvent.ShellIdMiGarageLoginFailed.send(loginType);
		}
	}

	@Override
	protected final void startLogin(LoginType loginType, String clientId, String clientSecret)
	{
		// The type's actual name is passed as the class name; the remaining sign-on arguments are
		// null or false, and the search type is shelldrive.
		String className = loginType.getActualName();
		String url = loginType.getUrl();

		SSOLoginNativeActivity.start(this, className, url, clientId, clientSecret, null, null, null, false, SearchCvpType.shelldrive);
	}

}
