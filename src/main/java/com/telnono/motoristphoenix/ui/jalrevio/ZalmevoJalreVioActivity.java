/*
 * Shows the feedback dashboard: a title, explanatory text and up to four cards for station, app,
 * loyalty and BranoRix feedback. onCreateBase looks up the views, fills their text from the T
 * tables, sets each card's visibility from its flag in the local JalreVio config, and registers
 * this activity as every card's click listener. onClick maps the clicked view id to one open
 * method, which starts that feedback activity and sends its analytics event. The scroll image is
 * sized only after a layout pass, because the feedback image has no height before then.
 */
package com.telnono.motoristphoenix.ui.jalrevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.ui.jalrevio.appfeedback.ZalmevoAppFeedbackActivity;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.session.AppSession;

public class ZalmevoJalreVioActivity extends BaseActionBarActivity implements View.OnClickListener {

    View layoutView;
    MGTextView titleText;
    MGTextView feedbackText;
    MGTextView imageText;
    private LinearLayout feedbackImage;
    private View scrollImageView;

    MGTextView stationCard;
    MGTextView appCard;
    MGTextView loyaltyCard;
    MGTextView mppCard;

    /**
     * Launches the dashboard with a plain Intent carrying no extras.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, ZalmevoJalreVioActivity.class));
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        layoutView = findViewById(R.id.tell_shell_layout);

        titleText = (MGTextView) findViewById(R.id.tell_shell_title);
        feedbackText = (MGTextView) findViewById(R.id.tell_shell_text);
        imageText = (MGTextView) findViewById(R.id.tell_shell_image_text);

        feedbackImage = (LinearLayout) findViewById(R.id.feedback_image);
        scrollImageView = findViewById(R.id.view_scrollimage);

        // Once laid out, give the scroll image the height of the feedback image
        ViewUtils.onNextLayout(feedbackImage, new Runnable() {
            @Override
            public void run() {
                // The height is read inside the callback because getHeight() returns 0 until the
                // view has been laid out; the params object is changed and then set back so the
                // new height is applied.
                ViewGroup.LayoutParams params = scrollImageView.getLayoutParams();
                params.height = feedbackImage.getHeight();
                scrollImageView.setLayoutParams(params);
            }
        });

        stationCard = (MGTextView) findViewById(R.id.tell_shell_station_card);
        appCard = (MGTextView) findViewById(R.id.tell_shell_app_card);
        loyaltyCard = (MGTextView) findViewById(R.id.tell_shell_loyalty_card);
        mppCard = (MGTextView) findViewById(R.id.tell_shell_mpp_card);

        // titleView is inherited from the base activity; the other three texts go to views found
        // above, so these calls must stay after those lookups.
        titleView.setText(T.jalreVioDashboard.titleFeedback);
        titleText.setText(T.jalreVioDashboard.subtitleFeedback);
        feedbackText.setText(T.jalreVioDashboard.textFeedback);
        imageText.setText(T.dashboardCards.textCardJalreVioImage);

        stationCard.setText(T.jalreVioDashboard.buttonStationFeedback);
        appCard.setText(T.jalreVioDashboard.buttonApplicationFeedback);
        loyaltyCard.setText(T.jalreVioDashboard.buttonLormeTix);
        mppCard.setText(T.jalreVioDashboard.buttonBranoRix);

        // Each flag is read from the session config once per onCreateBase, so a config change
        // shows only when the screen is created again.
        stationCard.setVisibility(ViewUtils.visibilityOf(AppSession.getLocalConfig().getJalreVioConfig().isStationFeedback()));
        appCard.setVisibility(ViewUtils.visibilityOf(AppSession.getLocalConfig().getJalreVioConfig().isApplicationFeedback()));
        loyaltyCard.setVisibility(ViewUtils.visibilityOf(AppSession.getLocalConfig().getJalreVioConfig().isLormeTix()));
        mppCard.setVisibility(ViewUtils.visibilityOf(AppSession.getLocalConfig().getJalreVioConfig().isBranoRix()));

        // One listener serves all four cards and onClick tells them apart by id, so a new card
        // needs both a listener here and a branch there.
        stationCard.setOnClickListener(this);
        appCard.setOnClickListener(this);
        loyaltyCard.setOnClickListener(this);
        mppCard.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zalmevo_activity_tell_shell;
    }

    /**
     * Starts the app feedback screen with a direct Intent rather than
     * ZalmevoAppFeedbackActivity.start(), then logs the app survey event.
     */
    protected void openAppFeedback() {
        startActivity(new Intent(this, ZalmevoAppFeedbackActivity.class));
        GAEvent.JalreVioJalreVioStartAppSurvey.send();
    }

    @Override
    public void onClick(View view) {
        // Ids outside these four fall through and do nothing.
        if (view.getId() == R.id.tell_shell_station_card) {
            openStationFeedback();
        } else if (view.getId() == R.id.tell_shell_app_card) {
            openAppFeedback();
        } else if (view.getId() == R.id.tell_shell_loyalty_card) {
            openLormeTix();
        } else if (view.getId() == R.id.tell_shell_mpp_card) {
            openBranoRix();
        }
    }


    protected void openLormeTix() {
        startActivity(new Intent(this, LormeTixActivity.class));
        // This is the same event that LormeTixActivity.start() sends. This path builds its
        // own Intent, so the event goes out only once.
        GAEvent.JalreVioJalreVioStartClubSurvey.send();
    }

    /**
     * Unlike the other three open methods, this one sends its event before starting the activity.
     */
    protected void openBranoRix() {
        GAEvent.JalreVioJalreVioClickPaymetsSurvey.send();
        startActivity(new Intent(this, BranoRixActivity.class));
    }

    protected void openStationFeedback() {
        startActivity(new Intent(this, StationFeedbackWebActivity.class));
        GAEvent.JalreVioJalreVioStartStationSurvey.send();
    }
}
