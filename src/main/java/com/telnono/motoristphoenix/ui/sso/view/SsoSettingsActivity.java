/*
 * Shows one named setting set, passed as the SETTING_SET extra, and builds its rows with
 * addHeader, addSubmenuItem and addTwoColumnItem. SsoSettingsPresenter receives the activity and
 * the set name. The container is emptied and reloaded on each resume. One onClick dispatches by
 * fixed view ids, either to the presenter or by applying distance and volume units directly. The
 * static showCountrySettings flag reroutes start() to the General set, and the next resume clears
 * the flag and opens the Country set on top.
 */
package com.telnono.motoristphoenix.ui.sso.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.telnono.motoristphoenix.ui.debug.ZalmevoInfoActivity;
import com.telnono.motoristphoenix.ui.sso.presenter.SsoSettingsPresenter;
import com.telnono.motoristphoenix.ui.sso.util.SsoSettingsRowBuilder;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Environment;
import app.robbins.RobbinsSettingsManager;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class SsoSettingsActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Show the country list.
     */
    public static boolean showCountrySettings;

    /**
     * The presenter.
     */
    private SsoSettingsPresenter presenter;

    /**
     * The setting in process.
     */
    private String settingSet;

    public static void start(Activity context, String settingSet){
        // While the flag is set, any requested set is replaced by General.
        if(showCountrySettings){
            settingSet = "General";
        }
        Intent activity = new Intent(context, SsoSettingsActivity.class);
        activity.putExtra("SETTING_SET", settingSet);
        context.startActivityForResult(activity,1);

        //animate only if we are not on the general settings.
        if(!settingSet.equals("General")){
            // settingSet must not be null here. General opens without the slide; every other set
            // slides in from the right, and finish() plays the reverse.
            context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_sso_settings;
    }

    /**
     * The custom home activity reference;
     */
    public static HomeActivity homeActivity;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        settingSet = getIntent().getStringExtra("SETTING_SET");
        presenter =  new SsoSettingsPresenter(this, settingSet);
        // Outside the PROD environment group, tapping the title opens ZalmevoInfoActivity.
        if (!AppConfig.environment.getGroup().equals(Environment.EnvironmentGroup.PROD)) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SsoSettingsActivity.this, ZalmevoInfoActivity.class));
                }
            });
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        if(showCountrySettings){
            // The flag is cleared before start(), so start() does not force General again and the
            // Country set really opens; the container is not refilled on this path.
            showCountrySettings = false;
            SsoSettingsActivity.start(this,"Country");
        } else {
            ViewGroup container = (ViewGroup) findViewById(R.id.sso_settings_container);
            // Emptying the container first keeps rows added on earlier resumes from piling up when
            // settings load again.
            container.removeAllViews();
            presenter.loadSettings();
        }
    }

    public final void setCloseIcon(int drawable) {
        backButton.setImageResource(drawable);
    }

    public final void addSubmenuItem(String item, int id, boolean drawSeparator){
        ViewGroup container = (ViewGroup) findViewById(R.id.sso_settings_container);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_sso_settings_submenu, null, false);
        ((TextView) v.findViewById(R.id.text)).setText(item);
        if(!drawSeparator){
            ((TextView) v.findViewById(R.id.text)).setBackground(null);
        }
        // The caller's id becomes the row's view id, which onClick then matches against the fixed
        // numbers below.
        v.setId(id);
        v.setOnClickListener(this);
        container.addView(v);
    }

    public final void addHeader(String header){
        ViewGroup container = (ViewGroup) findViewById(R.id.sso_settings_container);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_sso_settings_header, null, false);
        ((TextView) v.findViewById(R.id.text)).setText(header);
        container.addView(v);
    }

    public final void addTwoColumnItem(String item, int leftId, String item2, int rightId, boolean selected,boolean drawSeparator){
        SsoSettingsRowBuilder.addTwoOptionRow(this, item, leftId, item2, rightId, selected, drawSeparator, this);
    }

    @Override
    public void onClick(View v) {
        // the ids are the ones given to the generated setting rows
        int id = v.getId();
        // Id map: 10 town, 1 country, 7 toggle, 2 km, 3 miles, 4 liters, 5 gallons, 11 exit, 12
        // garage, 13 edition. Any other id does nothing.
        if( id == 10){
            presenter.onTownClicked();
        } else if( id == 1){
            presenter.onCountryClicked();
        } else if( id == 7){
            // Only a SwitchCompat may carry id 7, as the cast requires; setToggleChecked finds it
            // by the same id.
            presenter.onToggleChanged(((SwitchCompat)v).isChecked());
        } else if(v.getId() == 2 || v.getId() == 3) {
            id = v.getId();
            // Id 3 picks miles and the imperial unit, and id 2 picks km and metric. For example,
            // tapping id 3 sends miles and stores AppConfig.imperialUnit.
            GAEvent.SettingsSettingsUpdateDistanceDistance.send(id == 3 ? "miles" : "km");
            AppSettings.getInstance().setDistanceUnit(id == 3 ? AppConfig.imperialUnit : AppConfig.metricUnit);
            RobbinsSettingsManager.setSettingsUpdated(true);
            if (SessionBusiness.isLoggedIn()) {
                // The SSO profile is updated only while logged in; otherwise the change is kept in
                // AppSettings alone.
                SsoData.getSsoAccount().getProfile().setMetric(id == 3 ? "miles" : "km");
            }

        } else if(v.getId() == 5 || v.getId() == 4) {
            id = v.getId();
            GAEvent.SettingsSettingsUpdateVolumeVolume.send(id == 4 ? "liters" : "galons");
            // Here id 4 means liters and the metric unit, and id 5 means gallons and the imperial
            // unit.
            AppSettings.getInstance().setVolumeUnit(id == 5 ? AppConfig.imperialUnit : AppConfig.metricUnit);
            RobbinsSettingsManager.setSettingsUpdated(true);
            if (SessionBusiness.isLoggedIn()) {
                SsoData.getSsoAccount().getProfile().setCapacity(id == 4 ? "liters" : "gallons");
            }

        }  else if(id == 11) {
            presenter.onExitClicked();
        } else if(id == 12) {
            presenter.onGarageClicked();
        } else if(id == 13) {
            presenter.onEditionClicked();
        }
    }

    public final void setToggleChecked(boolean isChecked) {
        // Returns quietly if no view with id 7 has been added to the layout.
        SwitchCompat t = (SwitchCompat) findViewById(7);
        if (t != null) {
            t.setChecked(isChecked);
        }
    }

    @Override
    public void finish() {
        // The presenter is told before super.finish(), and the reverse slide runs for every set
        // except General, matching start().
        presenter.onFinish();
        super.finish();
        if(!settingSet.equals("General")){
            overridePendingTransition(R.anim.slide_out_left,R.anim.slide_in_left);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode,resultCode);
    }
}
