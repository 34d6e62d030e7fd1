/*
 * Plays the help video in a SafetyVideoView with controls and closes when the view asks it to.
 * onCreateBase registers the activity as the listener before preparing the view and setting the
 * URI from VideoUrlProvider. Playback starts only in onVideoReady and is stopped in onDestroyBase.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.SafetyVideoView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.VideoUrlProvider;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Video player for help center.
 */
public class MpHelpCenterVideoActivity extends MpSecurityCheckBaseActionBarActivity implements SafetyVideoView.SafetyVideoListener {
    /**
     * The video view.
     */
    @InjectView(R.id.mp_safety_video)
    protected SafetyVideoView safetyVideo;

    /**
     * Launches the help center video activity.
     *
     * @param activity The activity to launch from.
     */
    public static void launchHelpCenterVideo(BaseActivity activity) {
        Intent intent = new Intent(activity, MpHelpCenterVideoActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        // The listener is set before prepare and setVideoURI, so the readiness callback already
        // has a receiver once the URI is loading.
        safetyVideo.setListener(this);
        safetyVideo.setControlsEnabled(true);
        logWithTag("loadVideo");
        safetyVideo.prepare();
        safetyVideo.setVideoURI(Uri.parse(VideoUrlProvider.getVideoUrl()));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_help_center_video;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        safetyVideo.pause();
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // Playback is paused whenever the activity pauses; the video view is released at destroy.
        safetyVideo.pause();
    }

    @Override
    protected final void onDestroyBase() {
        super.onDestroyBase();
        safetyVideo.stopPlayback();
    }

    @Override
    public final void onCloseRequested() {
        finish();
    }

    @Override
    public final void onVideoReady() {
        safetyVideo.start();
    }
}
