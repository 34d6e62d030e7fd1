/*
 * Fills the About screen with the title and the about text, with the app version name placed into
 * a format pattern. On the QA, UAT and PRE environment groups, it also writes a build line into
 * the version view: fixed label text, the environment's simple name, and the package version name.
 * getAppVersionName reads the version name from PackageManager and returns null if the package
 * lookup fails.
 */
package com.cynovia.common.ui.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cynovia.common.AppConfig;

import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SettingsAboutActivity extends BaseActionBarActivity {

    protected MGTextView contentView;


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        MGTextView versionMG = (MGTextView)findViewById(R.id.about_version_text);
        contentView = (MGTextView)findViewById(R.id.about_content_view);
        // titleView is inherited from BaseActionBarActivity.
        titleView.setText(T.settingsAbout.titleAbout);

        String versionName = AppDeviceInfo.getVersionName();

        // textAbout is a format pattern, and the version name from AppDeviceInfo is filled into it.
        contentView.setText(StringUtils.format(T.settingsAbout.textAbout, versionName));

        // Build info is only shown on test environments
        Environment env = AppConfig.environment;
        // For any other environment group, versionMG keeps whatever text the layout gives it.
        if(env.getGroup().equals(Environment.EnvironmentGroup.QA)
                || env.getGroup().equals(Environment.EnvironmentGroup.UAT)
                || env.getGroup().equals(Environment.EnvironmentGroup.PRE)){
            String appTag= getAppVersionName(this);
            // If getAppVersionName returns null, Java string concatenation appends the text
            // "null".
            String str="壳牌当前版本为：2023-03-20 12:28:23  "+env.getSimpleName()+appTag;
            versionMG.setText(str);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    /**
     * This is static so any Context can be passed in. It looks up this app's own package by name
     * with no extra flags.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The message is discarded, so versionName stays null and null is returned.
            e.getLocalizedMessage();
        }

        return versionName;
    }

}
