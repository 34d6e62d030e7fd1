/*
 * Profile completion screen for the garage flow. After a profile is completed it sends the user on
 * to user type selection or the vehicle list, or returns a result when in result mode. It also
 * logs the login type when the profile is submitted.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.content.Context;
import android.content.Intent;

import com.telnono.motoristphoenix.ui.migaragecvp.usertype.LubricantsUserTypeActivity;
import com.cynovia.common.business.login.LoginTypeBusiness;
import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.sociallogin.MiGarageProfileCompletionActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class LubricantsMiGarageProfileCompletionActivity extends MiGarageProfileCompletionActivity
{

	public static void start(Context context)
	{
		Intent intent = new Intent(context, LubricantsMiGarageProfileCompletionActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
		// an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected final void onProfileCompleted()
	{
		// In result mode it stays open while user type selection runs, and returns RESULT_OK only
		// when zalmevo types already exist. Otherwise it moves on and always finishes.
		if (forResult)
		{

			if (AppSettings.getUser().getUserZalmevoTypes().isEmpty())
			{
				LubricantsUserTypeActivity.startProfileCompletionForResult(this);
			}
			else
			{
				setResult(RESULT_OK);
				finish();
			}

		}
		else
		{
			if (AppSettings.getUser().getUserZalmevoTypes().isEmpty())
			{
				LubricantsUserTypeActivity.startProfileCompletion(this);
			}
			else
			{
				LubricantsMiGarageVehicleListActivity.start(this, null, true);
			}
			finish();
		}

	}

	@Override
	protected final void onProfileSubmitted()
	{
		// No event is sent when there is no current login type.
		LoginType loginType = LoginTypeBusiness.getCurrentLoginType();
		if (loginType != null)
		{
			GAEvent.RegistrationMiGarageCompleteRegistrationSocialLoginType.send(loginType.getActualName());
		}
	}

}
