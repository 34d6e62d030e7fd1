/*
 * Decides whether to show the drive walkthrough and, once it is finished or skipped, sends the
 * user onward. The walkthrough is shown only when it has not been marked seen and the
 * configuration holds at least one page; otherwise the screen moves on at once. Finishing the last
 * page marks the walkthrough seen. navigateOnward then picks login, the drive home or an access
 * request, and closes this screen.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.ui.migarage.ZalmevoMiGarageLoginActivity;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessAction;
import com.telnono.motoristphoenix.ui.tutorial.CommonTutorialActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.CommonWalkthrough;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class ShelldriveTutorialActivity extends CommonTutorialActivity {

	public static void launch(Context context) {
		Intent intent = new Intent(context, ShelldriveTutorialActivity.class);
		context.startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		// Marks the window secure, which keeps its content out of screenshots and non-secure
		// displays.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);

		// The pager and buttons start hidden behind the background until the seen check answers,
		// so no walkthrough flashes up before navigateOnward finishes the screen.
		layoutContainer.setBackgroundResource(R.drawable.zalmevo_background);
		pagerContainer.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);

		// Show the walkthrough only if it was not seen yet and there are pages to show
		OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.DriveTutorial, new SingleResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				if (!(Boolean) result && null != ZalmevoConfig.getConfig().getShelldrive() && null != ZalmevoConfig.getConfig().getShelldrive()
						.getDriveWalkthrough() && !ZalmevoConfig.getConfig().getShelldrive().getDriveWalkthrough().isEmpty()) {
					layoutContainer.setBackgroundResource(0);
					pagerContainer.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
				} else {
					navigateOnward();
				}
			}

			@Override
			public void onFailure(WebServiceFailure failure) {
				// On failure the walkthrough stays hidden and the screen stays open, because only
				// the listeners are notified.
				failure.notifyListeners();
			}
		});

		// These lines do not wait for the seen check's answer.
		getPagerAdapter().setSelectedColor(R.color.red);
		getPagerAdapter().setUnselectedColor(R.color.dark_grey);
		backButton.setImageResource(R.drawable.back_icon);
	}

	@Override
	public final void onNextClicked() {
		int currentPosition = getViewPager().getCurrentItem();

		// Moves one page forward until the last page. On the last page, pressing Continue sends
		// the analytics event, marks the tutorial seen so the check above skips it next time, and
		// leaves.
		if (currentPosition < getPagerAdapter().getCount() - 1) {
			getViewPager().setCurrentItem(currentPosition + 1);
		} else {
			GAEvent.ShelldriveWalkthroughContinue.send();
			OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.DriveTutorial);
			navigateOnward();
		}
	}

	@Override
	public final List<CommonWalkthrough> getWalkthroughs() {
		// The double cast through a raw List reinterprets the configured walkthrough list as
		// CommonWalkthrough items; when there are no drive settings, an empty list is returned.
		return null != ZalmevoConfig.getConfig().getShelldrive() ? (List<CommonWalkthrough>)(List)ZalmevoConfig.getConfig().getShelldrive().getDriveWalkthrough() : new ArrayList<CommonWalkthrough>();
	}

	@Override
	protected final String getOneButtonText() {
		return T.driveWalkthrough.continueButton;
	}

	/**
	 * Routes by session state: a user who is not logged in goes to login, a logged-in user with
	 * SSO access gets the drive home, and anyone else has drive access requested. The screen
	 * finishes whichever branch runs.
	 */
	final void navigateOnward() {
		if (!SessionBusiness.isLoggedIn()) {
			ZalmevoMiGarageLoginActivity.start((Context) this);
		} else if (SessionBusiness.hasSsoAccess()) {
			ShelldriveActivity.start(ShelldriveTutorialActivity.this, null);
		} else{
			SessionBusiness.requestServiceAccess(this, SsoServiceAccessAction.Drive);
		}
		finish();
	}

}
