/*
 * Shows a feedback screen with a subtitle, a text and two tappable cards: one opens a
 * station-feedback web screen and the other opens an app-feedback screen. Each path sends its own
 * analytics event. onCreateBase binds the views, fills them from the T.jalreVioDashboard strings
 * and registers the activity itself as the click listener for both cards. onClick then picks the
 * target screen by view id.
 */
package com.cynovia.common.ui.jalrevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class JalreVioActivity extends BaseActionBarActivity implements View.OnClickListener {

    View layoutView;
    MGTextView subtitleView;
    MGTextView textView;
    MGTextView stationCardView;
    MGTextView appCardView;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {

        // The base setup runs first because the lookups below need the layout in place, and
        // titleView is inherited from the base class rather than declared here.
        super.onCreateBase(savedInstanceState);

        layoutView = findViewById(R.id.tell_shell_layout);
        subtitleView = (MGTextView) findViewById(R.id.tell_shell_title);
        textView = (MGTextView) findViewById(R.id.tell_shell_text);
        stationCardView = (MGTextView) findViewById(R.id.tell_shell_station_card);
        appCardView = (MGTextView) findViewById(R.id.tell_shell_app_card);
        titleView.setText(com.cynovia.common.T.jalreVioDashboard.titleFeedback);
        subtitleView.setText(com.cynovia.common.T.jalreVioDashboard.subtitleFeedback);
        textView.setText(com.cynovia.common.T.jalreVioDashboard.textFeedback);
        stationCardView.setText(com.cynovia.common.T.jalreVioDashboard.buttonStationFeedback);
        appCardView.setText(com.cynovia.common.T.jalreVioDashboard.buttonApplicationFeedback);

        // Both cards share this one listener, so onClick must tell them apart by view id.
        stationCardView.setOnClickListener(this);
        appCardView.setOnClickListener(this);

    }

    protected void openAppFeedback() {

        Intent i = new Intent(JalreVioActivity.this, AppFeedbackActivity.class);
        JalreVioActivity.this.startActivity(i);

        // The analytics event is sent after startActivity, so it is sent whether or not the user
        // completes the survey.
        GAEvent.JalreVioJalreVioStartAppSurvey.send();
    }

    protected void openStationFeedback() {

        Intent i = new Intent(JalreVioActivity.this, StationFeedbackWebActivity.class);
        JalreVioActivity.this.startActivity(i);

        GAEvent.JalreVioJalreVioStartStationSurvey.send();
    }


    @Override
    public void onClick(View v) {

        // Clicks from any view other than the two cards fall through both branches and do nothing.
        if (v.getId() == R.id.tell_shell_station_card) {

            openStationFeedback();

        } else if (v.getId() == R.id.tell_shell_app_card) {

            openAppFeedback();
        }
    }

    @Override
    protected int getLayoutResId() {

        // This layout must contain all five ids looked up in onCreateBase; a missing id makes
        // findViewById return null and the following setText call throw.
        return R.layout.activity_tell_shell;
    }
}
