/*
 * Settings screen that places a settings fragment in R.id.fragment. Outside the PROD group its
 * title also shows version info. start gives the HomeActivity to the fragment class through a
 * static setter before launching. On finish, if the settings manager reports updated settings, it
 * ensures anonymous user settings. A RESULT_OK coming back for either of two request codes is
 * passed up to the caller and closes this screen as well.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.VersionUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import app.session.AppEnvironment;
import app.settings.ZalmevoSettingsFragment;
import app.robbins.RobbinsSettingsManager;

public class SettingsActivity extends BaseActionBarActivity {

    public static void start(HomeActivity homeActivity) {
        Intent intent = new Intent(homeActivity, SettingsActivity.class);
        // The home activity is set before startActivity, so it is in place before onCreateBase
        // builds the fragment.
        ZalmevoSettingsFragment.setHomeActivity(homeActivity);
        homeActivity.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Only the PROD group gets a single title; every other group also shows
        // VersionUtils.versionInfo() as a second title.
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD)) {
            setTitle(T.settings.getTitleGeneralSettings());
        } else {
            setTitles(T.settings.getTitleGeneralSettings(), VersionUtils.versionInfo());
        }
        backButton.setImageResource(R.drawable.close_tapbar);
        // A failure while creating or committing the fragment is printed and swallowed, and the
        // screen stays open.
        try {
            ZalmevoSettingsFragment settingsFragment = new ZalmevoSettingsFragment();
            getFragmentManager().beginTransaction().replace(R.id.fragment, settingsFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void finish() {
        // Runs on every path that closes the screen, including the result handling below, since
        // that also calls finish.
        if(RobbinsSettingsManager.getSettingsUpdated()){
            RobbinsSettingsManager.ensureAnonymousUserSettings(null);
        }
        super.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case 328:
            case 731:
                // Other result codes and other request codes leave the screen open. On success,
                // the OK result is passed to the caller that launched this screen before it
                // closes.
                if(resultCode == RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
