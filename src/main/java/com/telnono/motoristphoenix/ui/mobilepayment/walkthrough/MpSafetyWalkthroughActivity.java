/*
 * Concrete safety walkthrough that plays each page's video in a VideoView when the layout has one.
 * Once the video is really playing, a polling task hides the thumbnail. It is started for a result
 * with request code 201, builds its pager adapter with itself as both context and listener, and
 * goes on to the station range check or the fill-up value screen. Its cancelReveal also removes a
 * pending playback poll, so page changes and destroy stop both timers.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.walkthrough;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpSetFuellingValueActivity;
import com.cynovia.common.model.global.PaymentsSafetyWalkthrough;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpSafetyWalkthroughActivity extends BaseMpSafetyWalkthroughActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MpSafetyWalkthroughActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    protected PlaybackPoller playbackPoller;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_safety;
    }

    @Override
    protected final void setupVideo(PaymentsSafetyWalkthrough item) {
        // Without a video view nothing plays, and the thumbnail shown by the base class stays
        // visible.
        if (videoView != null){
            videoView.setVideoURI(item.getVideoUri());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as the video is prepared, and polling begins right
                    // away through the shared handler.
                    mp.start();
                    playbackPoller = new PlaybackPoller();
                    handler.post(playbackPoller);
                }
            });
        }
    }

    @Override
    protected final void stopVideo() {
        // Stops playback, including a video that is still preparing.
        if (videoView != null){
            videoView.stopPlayback();
        }
    }

    @Override
    protected final void cancelReveal() {
        super.cancelReveal();
        // Removing the poll on each page change stops a poll for the old page from hiding the new
        // page's thumbnail.
        if (playbackPoller != null){
            handler.removeCallbacks(playbackPoller);
            playbackPoller = null;
        }
    }

    @Override
    protected final void goToStationCheck() {
        MpStationInRangeCheckActivity.start(this);
    }

    @Override
    protected final void goToFillUp() {
        MpFillUpSetFuellingValueActivity.start(this, "FillUpAndGoMain");
    }

    @Override protected final MpWalkthroughPagerAdapter createPagerAdapter() {
        return new MpWalkthroughPagerAdapter(this, this, false);
    }

    // Hides the thumbnail once the video has actually started playing
    protected class PlaybackPoller implements Runnable {

        @Override
        public void run() {
            if (videoView != null) {
                // The poll repeats every 150 ms until more than 150 ms of video has played. For
                // example, readings of 0 and then 300 hide the thumbnail on the second check and
                // stop the polling. A null video view ends the polling without hiding anything.
                if (videoView.getCurrentPosition() > 150) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                    playbackPoller = null;
                } else {
                    handler.postDelayed(this, 150);
                }
            }
        }
    }
}
