/*
 * Lists the other apps from the session's local config that have a non-empty store link, in a
 * vertical RecyclerView. Tapping an app logs an analytics event with its name. It then opens the
 * link with ACTION_VIEW if it is a valid URL, or shows a generic error toast if not. Closing the
 * screen plays a slide animation.
 */
package com.cynovia.common.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.MoreAppsAdapter;
import app.session.AppSession;

import com.cynovia.common.T;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsMoreAppsActivity extends BaseActionBarActivity implements MoreAppsAdapter.OnAppClickListener {
	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);

		LocalConfig localConfig = AppSession.getLocalConfig();        
		RecyclerView moreApps = (RecyclerView) findViewById(R.id.moreapps_recyclerview);
		
		moreApps.setLayoutManager(new LinearLayoutManager(this));
		titleView.setText(T.settings.linkMoreApps);
		
		List<ShellApp> otherShellApps = new ArrayList<ShellApp>();
		// A missing app list leaves otherShellApps empty, so the screen shows no rows.
		if (localConfig.getOtherShellApps() != null) {
			for (ShellApp shellApp : localConfig.getOtherShellApps()) {
				// Apps whose link is an empty string are left out. A non-empty link that is not a
				// valid URL still gets a row, and tapping it only shows the toast.
				if (shellApp.getGooglePlay().length() > 0) {
					otherShellApps.add(shellApp);
				}
			}
		}

		MoreAppsAdapter adapter = new MoreAppsAdapter(otherShellApps, this);
		// The activity acts as the click listener, so taps arrive in onAppClick.
		adapter.setOnAppClickListener(this);
		moreApps.setAdapter(adapter);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_more_apps;
	}

	@Override
	public void onAppClick(ShellApp shellApp) {
		GAEvent.MoreAppsSettingsClickMoreAppApp.send(shellApp.getName());

		String uri = shellApp.getGooglePlay();
		// The analytics event above is sent whether or not the link can be opened.
		if (URLUtil.isValidUrl(uri)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} else {
			Toast.makeText(getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// This is called right after super.finish so the closing transition uses these slide
		// animations.
		overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
	}
}
