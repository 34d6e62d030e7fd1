/*
 * Shows a single safety screen with a checkbox, a description, an OK button, a help button and a
 * video whose thumbnail stays visible until playback is under way. onCreateBase sets the titles
 * and the help icon, then creates a CalriTroPresenter with this activity and calls its init.
 * onClick forwards each click to a presenter method, and the public methods (initViews, playVideo,
 * setChecked, openHelp, openFindStations) are the entry points that drive the screen. initViews
 * must run before setChecked, because it assigns checkBox. Video progress is polled through a
 * Handler, and any pending poll is removed on destroy.
 */
package com.telnono.motoristphoenix.ui.alvovio.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.help.CpHelpMenuActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.translations.PaymentsSafetyWalkthrough;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGCheckedTextView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.log.ConnectionErrorHelper;
import app.calritro.CalriTroPresenter;

/**
 * Single safety screen with a checkbox, a video and a help button. Clicks are only routed to
 * CalriTroPresenter here; the presenter decides what happens.
 */
public class CalriTroVideoActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener{
    private VideoView videoView;
    private PhoenixImageView thumbnailView;
    private CalriTroPresenter presenter;
    private MGCheckedTextView checkBox;
    private boolean checked = false;

    /**
     * Created on the thread that constructs the activity, which for an activity is the main
     * thread, so posted runnables such as ProgressChecker may touch views.
     */
    protected Handler handler = new Handler();
    /**
     * Non-null only while a poll is queued or running; it is cleared once the thumbnail is hidden
     * or the poll is cancelled, so stopProgressCheck can tell whether anything is still pending.
     */
    protected ProgressChecker progressChecker;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        PaymentsSafetyWalkthrough translations = T.paymentsSafetyWalkthrough;
        setTitles(translations.topTitle, translations.topSubtitleHsse);

        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.helpcenter_icon);
        secondaryButton.setOnClickListener(this);

        // The presenter is created only after the base setup and the secondary button are in
        // place, and it receives this activity.
        this.presenter = new CalriTroPresenter(this);
        presenter.init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_safetyvideo;
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // Removes a pending poll so the runnable does not run against this screen's views after it
        // is destroyed.
        this.stopProgressCheck();
    }

    /**
     * Looks up the views and sets their texts from T.paymentsSafetyWalkthrough; checkBox stays
     * null until this runs, so setChecked must not be called earlier.
     */
    public void initViews(){
        videoView = (VideoView) findViewById(R.id.cp_safety_video_view);

        PhoenixTextViewLoading button = (PhoenixTextViewLoading)findViewById(R.id.safety_button);
        thumbnailView = (PhoenixImageView)findViewById(R.id.cp_safety_video_thumbnail);
        MGTextView safetyText = (MGTextView) findViewById(R.id.cp_safety_text);
        checkBox = (MGCheckedTextView) findViewById(R.id.cp_safety_check);
        ImageView backButton = (ImageView) findViewById(R.id.backButton);

        checkBox.setOnClickListener(this);
        button.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        checkBox.setText(T.paymentsSafetyWalkthrough.checkTextHsse);
        safetyText.setText(T.paymentsSafetyWalkthrough.descriptionPageHsse);
        button.setText(T.paymentsSafetyWalkthrough.buttonOk);

        backButton.setImageResource(R.drawable.ic_cp_actionbar_close);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cp_safety_check:
                presenter.toggleTickbox();
                break;
            case R.id.backButton:
                presenter.goBack();
                break;
            case R.id.safety_button:
                presenter.openStationMap();
                break;
            case R.id.secondaryButton:
                presenter.openVideo();
                break;

        }
    }

    public void playVideo() {
        // Does nothing if initViews has not yet assigned the video view.
        if (videoView != null) {

            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131623946"));
            // Playback starts only once the media is prepared, and polling begins at that point,
            // so the thumbnail is hidden after real playback and not while loading.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();

                    progressChecker = new ProgressChecker();
                    handler.post(progressChecker);
                }

            });

        }
    }

    /**
     * Polls the video position and hides the thumbnail once playback has passed 150 ms.
     */
    private class ProgressChecker implements Runnable {

        @Override
        public void run() {

            // If the video view is null, the poll ends without hiding the thumbnail.
            if (videoView != null) {
                if (videoView.getCurrentPosition() > 150) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                    // Clearing the field ends the poll because the runnable is not reposted.
                    progressChecker = null;
                }
                else{
                    // Rechecks every 150 ms; for example, positions of 0 and 120 ms repost the
                    // check, and 180 ms hides the thumbnail.
                    handler.postDelayed(this, 150);
                }
            }
        }
    }

    protected void stopProgressCheck() {

        if (progressChecker != null) {
            handler.removeCallbacks(progressChecker);
            progressChecker = null;
        }
    }


    /**
     * Stores the state and swaps the left compound drawable between the active and the plain box;
     * the zeros leave the top, right and bottom without drawables.
     */
    public void setChecked(boolean b) {
        checked = b;
        checkBox.setCompoundDrawablesWithIntrinsicBounds(b ? R.drawable.check_box_filters_active : R.drawable.check_box_filters, 0, 0, 0);
    }

    public void openHelp() {
        CpHelpMenuActivity.start(this);
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CalriTroVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The station-finder launch is passed to ConnectionErrorHelper as a callback; when onOnline
     * runs, it sends the analytics event, starts the finder and finishes this screen so Back does
     * not return here.
     */
    public void openFindStations() {
        ConnectionErrorHelper.handleConnectionError(this, new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity activity) {
                GAEvent.CpInstructionsCardHSSEUserEnterCVPHSSE.send();
                CpFindStationsContainerActivity.start(activity);
                finish();
            }
        });


    }

    @Override
    public void navigateBack() {
        super.navigateBack();
    }
}
