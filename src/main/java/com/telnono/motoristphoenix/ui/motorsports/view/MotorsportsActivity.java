/*
 * Runs full-screen playback of one video in a player view handed in by MotorsportsPresenter, and
 * forwards taps, button clicks, seek-bar drags, lifecycle callbacks and connectivity changes to
 * that presenter. The presenter calls back into showState, fadeOutControls, updateProgress,
 * resetProgress and showFinishedProgress to drive the overlay controls. The duration field and the
 * two fade animations are shared between these callbacks: the last positive duration is kept for
 * the time label, and each new fade cancels or replaces the previous one. Touch handling depends
 * on the cardboard flag read from the launching Intent: without cardboard, touches on the player
 * view toggle the controls, and with cardboard the overlay view receives them instead.
 */
package com.telnono.motoristphoenix.ui.motorsports.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.telnono.motoristphoenix.ui.motorsports.presenter.MotorsportsPresenter;
import com.telnono.motoristphoenix.ui.motorsports.view.holder.MotorsportsViews;
import com.panframe.android.lib.e;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Activity that shows the video player and its playback controls
 */
public class MotorsportsActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Presenter holder
     */
    private MotorsportsPresenter presenter;

    /**
     * View holder.
     */
    private MotorsportsViews views;

    /**
     * Video duration
     */
    private int duration;

    /**
     * Animation
     */
    private Animation fadeOut;

    /**
     * Animation
     */
    private Animation fadeIn;

    /**
     * Read from the "cardboard" extra in onCreateBase. It selects whether attachPlayerView puts
     * its gesture detector on the player view or on the cardboard overlay.
     */
    private boolean cardboard;

    /**
     * Holds if its streaming
     */
    private boolean streaming;

    /**
     * Open this activity
     *
     * @param who              The activity that is used to call
     * @param name             The video id
     * @param videoName        The video name
     * @param uriStr           The video item
     * @param cardboardEnabled Whether cardboard mode is enabled
     * @param streaming        Whether the video is streamed
     */
    public static void start(Activity who, String name, String videoName, String uriStr, boolean cardboardEnabled, boolean streaming) {
        // The extra keys written here must match the keys onCreateBase reads back. Missing boolean
        // extras fall back to false there.
        Intent intent = new Intent(who, MotorsportsActivity.class);
        intent.putExtra("video_id", name);
        intent.putExtra("video_name", videoName);
        intent.putExtra("video_item", uriStr);
        intent.putExtra("cardboard", cardboardEnabled);
        intent.putExtra("streaming", streaming);
        // The static flag on the presenter is raised before the activity is launched, so it is
        // already set when the new presenter is built in onCreateBase.
        MotorsportsPresenter.pendingStart = true;
        who.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The window feature has to be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_motorsport);

        //Views
        views = new MotorsportsViews(this);
        views.controlsToggle.setOnClickListener(this);
        views.pauseButton.setOnClickListener(this);
        views.playButton.setOnClickListener(this);
        views.replayButton.setOnClickListener(this);
        views.nextButton.setOnClickListener(this);
        views.secondaryBackButton.setOnClickListener(this);
        views.secondaryNextButton.setOnClickListener(this);
        views.secondaryPauseButton.setOnClickListener(this);
        views.backButton.setOnClickListener(this);
        views.seekBar.setOnSeekBarChangeListener(this);

        // Widens the back button's hit area by 8.0F so the small control is easier to hit over the
        // video.
        LayoutUtils.expandTouchArea(views.backButton, 8.0F);

        cardboard = getIntent().getBooleanExtra("cardboard", false);
        streaming = getIntent().getBooleanExtra("streaming", false);

        //Create the presenter
        presenter = new MotorsportsPresenter(this, getIntent().getStringExtra("video_id"), getIntent().getStringExtra("video_name"), getIntent().getStringExtra("video_item"), cardboard, streaming);
        // Playback starts only after every listener above is attached and both flags are read,
        // because the presenter's callbacks reach these views.
        presenter.startPlayback();
    }

    /**
     * Attach the panframe player view to the activity container
     *
     * @param pfView The pan frame view
     */
    public final void attachPlayerView(final e pfView) {
        // A tap toggles the controls by passing their current visibility to the presenter, which
        // then decides whether to show or fade them.
        if (!cardboard) {
            final GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // While the presenter reports a downloaded state, a tap only clears that state
                    // and leaves the controls as they are.
                    if (!presenter.isDownloaded()) {
                        presenter.onControlsVisibilityChanged(views.controlsContainer.getVisibility() == View.VISIBLE);
                    } else {
                        presenter.clearDownloaded();
                    }
                    // The tap is not consumed, so the touch still reaches the player's own
                    // handling.
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning false on down leaves the start of each gesture unconsumed in
                    // non-cardboard mode.
                    return false;
                }
            });
            pfView.a().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return mGestureDetector.onTouchEvent(motionEvent);
                }
            });
        } else {
            // In cardboard mode the overlay receives the touches
            final GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    presenter.onControlsVisibilityChanged(views.controlsContainer.getVisibility() == View.VISIBLE);
                    // Unlike the player-view branch, this branch ignores the presenter's
                    // downloaded flag, so every tap toggles the controls.
                    return false;
                }

                // A touch listener that returns false for ACTION_DOWN stops receiving the rest of
                // that gesture, so onSingleTapUp would never fire on the overlay.
                @Override
                public boolean onDown(MotionEvent e) {
                    //HAS TO RETURN TRUE, IF NOT IT DOESNT WORK
                    return true;
                }
            });

            views.cardboardOverlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return mGestureDetector.onTouchEvent(motionEvent);
                }
            });
        }
        // Index 0 places the player under any children already in the container, so the overlay
        // controls stay on top.
        views.playerContainer.addView(pfView.a(), 0);
    }

    @Override
    public void onClick(View v) {
        // Both controls toggle visibility the same way the tap gestures do.
        if (v.getId() == views.cardboardOverlay.getId() || v.getId() == views.controlsToggle.getId()) {
            presenter.onControlsVisibilityChanged(views.controlsContainer.getVisibility() == View.VISIBLE);
        } else if (v.getId() == views.pauseButton.getId()) {
            presenter.pause();
        } else if (v.getId() == views.playButton.getId()) {
            presenter.resume();
        } else if (v.getId() == views.replayButton.getId()) {
            presenter.replay();
        } else if (v.getId() == views.backButton.getId()) {
            onBackPressed();
        } else if (v.getId() == views.secondaryBackButton.getId()) {
            // No action
        } else if (v.getId() == views.secondaryPauseButton.getId()) {
            // No action
        } else if (v.getId() == views.nextButton.getId()) {
            // No action
        } else if (v.getId() == views.secondaryNextButton.getId()) {
            // No action
        }
    }

    @Override
    public void onBackPressed() {
        // Timers are released after the default back handling has begun finishing the activity.
        super.onBackPressed();
        presenter.releaseTimers();
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Coming back to the foreground dismisses any dialog the presenter is showing.
        presenter.dismissDialog();
    }

    @Override
    protected final void onStopBase() {
        super.onStopBase();
    }


    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // Leaving the foreground pauses the video only if it is currently playing, so a paused or
        // finished state is kept.
        presenter.pauseIfPlaying();
    }

    @Override
    protected final void onDestroyBase() {
        // The presenter is stopped before the base teardown runs, while the views it drives still
        // exist.
        presenter.stopAndFinish();
        super.onDestroyBase();
    }

    /**
     * Show or hide the controls with the animation
     *
     * @param state       The playback state
     * @param immediately Whether to show the controls without animation
     */
    public final void showState(final MotorsportsPresenter.State state, final boolean immediately) {
        if (state != null) {
            // Only the play, pause and replay widgets switch here. Any other state, or a null one,
            // leaves them unchanged.
            if (state.equals(MotorsportsPresenter.State.PAUSED)) {
                //Show play button and hide pause button
                views.playContainer.setVisibility(View.VISIBLE);
                views.pauseContainer.setVisibility(View.GONE);
                //Replay button
                views.replayButton.setVisibility(View.GONE);
            } else if (state.equals(MotorsportsPresenter.State.PLAYING)) {
                //Show pause button and hide play button
                views.playContainer.setVisibility(View.GONE);
                views.pauseContainer.setVisibility(View.VISIBLE);
                //Replay button
                views.replayButton.setVisibility(View.GONE);
            } else if (state.equals(MotorsportsPresenter.State.FINISHED)) {
                //Hide play and pause buttons and show replay
                views.playContainer.setVisibility(View.GONE);
                views.pauseContainer.setVisibility(View.GONE);
                //Replay button
                views.replayButton.setVisibility(View.VISIBLE);
            }

            // Hidden controls are shown at once and then faded in over 300 ms unless immediately
            // is set. Any earlier fade-in is cancelled first so two never run together.
            if (views.controlsContainer.getVisibility() != View.VISIBLE) {
                if (fadeIn != null) {
                    fadeIn.cancel();
                }
                views.controlsContainer.setVisibility(View.VISIBLE);
                if (!immediately) {
                    final View vg = views.controlsContainer;
                    fadeIn = new AlphaAnimation(0.0F, 1.0F);
                    // With fill-after off, the view returns to full opacity when the animation
                    // ends instead of keeping its last frame.
                    fadeIn.setFillAfter(false);
                    fadeIn.setDuration(300);
                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            vg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    vg.setAnimation(fadeIn);
                    vg.startAnimation(fadeIn);
                }
            } else {
                // Controls that are already visible may be fading out. For PAUSED and FINISHED the
                // fade-out is cancelled and visibility is forced back afterward, so the controls
                // end up shown whatever the cancelled animation's end listener did.
                if (fadeOut != null && state.equals(MotorsportsPresenter.State.PAUSED)) {
                    fadeOut.cancel();
                    views.controlsContainer.setVisibility(View.VISIBLE);
                } else if (state.equals(MotorsportsPresenter.State.FINISHED)) {
                    if (fadeOut != null)
                        fadeOut.cancel();
                    views.controlsContainer.setVisibility(View.VISIBLE);
                } else if (state.equals(MotorsportsPresenter.State.PLAYING)) {
                    // PLAYING does not cancel a running fade-out, so its end listener can still
                    // hide the controls.
                    views.controlsContainer.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    /**
     * Fade out the controls unless the video is paused
     *
     * @param state The playback state
     */
    public final void fadeOutControls(final MotorsportsPresenter.State state) {
        // Paused controls are never faded, and controls already hidden are left alone. Otherwise
        // the container fades over 600 ms and becomes GONE when the fade ends.
        if (!state.equals(MotorsportsPresenter.State.PAUSED) && views.controlsContainer.getVisibility() == View.VISIBLE) {
            final View vg = views.controlsContainer;
            vg.setVisibility(View.VISIBLE);
            fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setFillAfter(false);
            fadeOut.setDuration(600);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vg.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            vg.setAnimation(fadeOut);
            vg.startAnimation(fadeOut);
        }
    }

    /**
     * Reset the progress
     */
    public final void resetProgress() {
        views.seekBar.setProgress(0);
        // Uses the last stored duration, which is 0 until updateProgress has seen a positive one.
        views.timeText.setText(formatMinutes(0) + ":" + formatSeconds(0) + " / " + formatMinutes(duration) + ":" + formatSeconds(duration));
    }

    /**
     * Update the progress of the video
     *
     * @param duration The duration of the video
     * @param position The position of the video.
     */
    public final void updateProgress(final int duration, final int position) {
        // No updates are made once playback is FINISHED, so the full bar set by
        // showFinishedProgress is not overwritten by later position reports.
        if (presenter.getState() != null && !presenter.getState().equals(MotorsportsPresenter.State.FINISHED)) {
            //Update progress for duration and current position
            if (duration > 0) {
                this.duration = duration;
                // The bar is on a 0–1000 scale: position 30 of duration 120 gives 30*1000/120 =
                // 250. Only positive durations are stored, which also guards the division.
                views.seekBar.setProgress((position * 1000) / duration);
            } else {
                views.seekBar.setProgress(0);
            }
            // The label uses the parameters rather than the stored field, so a zero duration is
            // still shown as passed.
            views.timeText.setText(formatMinutes(position) + ":" + formatSeconds(position) + " / " + formatMinutes(duration) + ":" + formatSeconds(duration));
        }
    }

    /**
     * Show the progress once is finished the video
     */
    public final void showFinishedProgress() {
        // Does nothing until a positive duration has been stored, which leaves the bar and label
        // as they were.
        if (this.duration > 0) {
            //Fill the progress and show the full duration
            views.seekBar.setProgress(views.seekBar.getMax());
            // Shows the stored duration on both sides of the slash, for example "2:00 / 2:00" for
            // a duration of 120.
            views.timeText.setText(formatMinutes(this.duration) + ":" + formatSeconds(this.duration) + " / " + formatMinutes(this.duration) + ":" + formatSeconds(this.duration));
        }
    }

    /**
     * Format the minutes
     *
     * @param duration The duration in seconds
     * @return The string
     */
    private static String formatMinutes(int duration) {
        // Takes element 1 of the DurationSplitter result and prints it without padding.
        return String.valueOf(com.cynovia.common.util.time.DurationSplitter.split(duration).get(1));
    }

    /**
     * Format the seconds
     *
     * @param duration The duration in seconds
     * @return The string
     */
    private static String formatSeconds(int duration) {
        String seconds = String.valueOf(com.cynovia.common.util.time.DurationSplitter.split(duration).get(0));
        // Element 0 of the split is padded to two characters, so 5 becomes "05" while 42 stays
        // "42".
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return seconds;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user trigger a seek. The setProgress calls in updateProgress also fire
        // this callback, and they must not seek the player.
        if (fromUser) {
            presenter.seekToProgress(progress, seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Simulate a tap
     *
     * @param view The pan frame view
     */
    public static void simulateTap(final e view) {

        // Dispatches a down, move and up sequence at the same point (10, 10), all sharing a down
        // time of 100 and stamped with the current clock time.
        MotionEvent d = MotionEvent.obtain(100, System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.a().dispatchTouchEvent(d);
        MotionEvent m = MotionEvent.obtain(100, System.currentTimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0);
        view.a().dispatchTouchEvent(m);
        MotionEvent u = MotionEvent.obtain(100, System.currentTimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        view.a().dispatchTouchEvent(u);


    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // Regaining a connection resumes through the presenter, and losing it below reports the
        // loss, which matters when the video is streamed.
        presenter.onResume();
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        presenter.onInternetLost();
    }
}
