/*
 * Base for feedback screens. It holds one JalreVioAppFeedback that fragments reach through
 * getAppFeedback. It swaps those fragments into a single container, adding a back-stack entry for
 * each. It routes activity results: request code 998 ends the flow through the subclass's
 * onFeedbackDone, and 999 closes the screen. getExtraInfo builds a plain text footer from market
 * and app version data.
 */
package com.cynovia.common.ui.jalrevio.common;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.util.Log;

import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.AppState;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class JalreVioFeedbackActivity extends BaseNoOfflineActionBarActivity {
	
	/**
	 * One model per activity instance, shared by every fragment that calls getAppFeedback.
	 */
	protected JalreVioAppFeedback appFeedback = new JalreVioAppFeedback();
	
	public void showFragment(BaseFragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Only an enter animation is set; 0 means the replaced fragment leaves without an exit
		// animation.
		ft.setCustomAnimations(R.animator.slide_in_bottom, 0);
		ft.replace(R.id.feedback_frament_container, fragment);
		// The back-stack entry lets Back undo this replacement and show the previous fragment
		// instead of closing the activity.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	public JalreVioAppFeedback getAppFeedback() {
		return appFeedback;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("mira", "onActivityResult requestCode=" + requestCode);
		switch (requestCode) {
			// For both feedback request codes, resultCode and data are ignored; any other code
			// goes to the superclass.
			case 998:
				onFeedbackDone();
				break;
			case 999:
				finish();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	
	abstract public void onFeedbackDone();
	
	public String getExtraInfo() {
		// The two leading newlines separate the footer from whatever precedes it. Without a market
		// the result is "\n\nPlatform: Android\n" followed by the App Version line.
		StringBuilder extraBuilder = new StringBuilder("\n\n");
		
		// The Market line appears only when a market is set and it has a country name.
		if (AppState.market != null && AppState.market.getCountryName() != null) {
			extraBuilder.append("Market: " + AppState.market.getISODisplayLabel());
			extraBuilder.append("\n");
		}
		
		extraBuilder.append("Platform: Android");
		extraBuilder.append("\n");
		
		if (DeviceInfo.getVersionName() != null) {
			extraBuilder.append("App Version: " + DeviceInfo.getVersionName());
			extraBuilder.append("\n");
		}
		
		return extraBuilder.toString();
	}
}
