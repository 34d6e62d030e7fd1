/*
 * Logs each activity lifecycle event. It counts the activities between start and stop in one
 * static counter shared by all instances. When a stop brings the count to zero, the stopped
 * activity is marked as having gone to the background and a Background screen event is sent. A
 * HomeActivity whose isBackPressed reports true is skipped.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.googleanalitics.GAScreen;
import app.log.Logger;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

	private static final String TAG = "ActivityLifecycleListener";
	/**
	 * Example: A starts (1), B starts (2), A stops (1), B stops (0), so B is flagged. Android
	 * starts a new activity before it stops the old one, so switching screens does not reach zero.
	 */
	private static int startedCount = 0;
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Logger.debug(TAG, "onActivityCreated " + activity.getClass().getSimpleName() + ", " + NavigationUtils.describeIntent(activity.getIntent()));
	}
	
	@Override
	public void onActivityStarted(Activity activity) {
		Logger.debug(TAG, "onActivityStarted " + activity.getClass().getSimpleName());
		startedCount++;
	}
	
	@Override
	public void onActivityResumed(Activity activity) {
		Logger.debug(TAG, "onActivityResumed " + activity.getClass().getSimpleName() + ", " + NavigationUtils.describeIntent(activity.getIntent()));
	}
	
	@Override
	public void onActivityPaused(Activity activity) {
		Logger.debug(TAG, "onActivityPaused " + activity.getClass().getSimpleName());
	}
	
	@Override
	public void onActivityStopped(Activity activity) {
		Logger.debug(TAG, "onActivityStopped " + activity.getClass().getSimpleName());
		startedCount--;
		if (startedCount == 0) {
			// no started activity is left: the app went to background
			if (activity instanceof BaseActivity) {
				BaseActivity baseActivity = (BaseActivity) activity;
				if (baseActivity instanceof HomeActivity) {
					// Leaving the home screen through Back is not treated as going to the
					// background.
					if (!((HomeActivity) baseActivity).isBackPressed()) {
						baseActivity.setWasInBackground(true);
						GAScreen.Background.send();
					}
				} else {
					baseActivity.setWasInBackground(true);
					GAScreen.Background.send();
				}
			}
		}
	}
	
	@Override
	public void onActivityDestroyed(Activity activity) {
		Logger.debug(TAG, "onActivityDestroyed " + activity.getClass().getSimpleName());
	}
	
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Logger.debug(TAG, "onActivitySaveInstanceState " + activity.getClass().getSimpleName());
	}
}
