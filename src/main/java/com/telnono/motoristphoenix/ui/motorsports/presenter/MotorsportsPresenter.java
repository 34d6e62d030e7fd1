/*
 * Drives one video playback screen: startPlayback builds the player and asset from the
 * constructor's URL, hands the player view to the activity and starts a one-second progress timer
 * that posts to the UI thread. That timer pushes progress to the activity and detects the end of
 * the video. pause, resume, replay and seekToProgress move state between PLAYING, PAUSED and
 * FINISHED and start or cancel that timer, while scheduleControlsReveal uses a shared
 * single-thread scheduler to fade the controls three seconds later. The status callback a records
 * download completion, sets PLAYING and shows errors, and onInternetLost and onResume suspend and
 * restart streaming playback around a dialog.
 */
package com.telnono.motoristphoenix.ui.motorsports.presenter;

import android.app.DialogFragment;
import android.net.Uri;

import com.apptentive.android.sdk.Apptentive;
import com.telnono.motoristphoenix.ui.motorsports.dialog.ExperienceDialogs;
import com.telnono.motoristphoenix.ui.motorsports.view.DialogButtonListener;
import com.telnono.motoristphoenix.ui.motorsports.view.MotorsportsActivity;
import com.panframe.android.lib.PFAssetStatus;
import com.panframe.android.lib.PFNavigationMode;
import com.panframe.android.lib.a_2;
import com.panframe.android.lib.b;
import com.panframe.android.lib.d;
import com.panframe.android.lib.e;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implementing b lets this presenter be passed as the last argument to d.a in startPlayback; the
 * override a(a_2, PFAssetStatus) below is what b requires.
 */
public class MotorsportsPresenter implements b {

    public static enum State {
        PLAYING, PAUSED, FINISHED
    }

    /**
     * Static, so every presenter instance shares it; its single thread runs the delayed fade-out
     * tasks one at a time.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * A caller must set this to true before startPlayback; startPlayback consumes it, so a second
     * call without setting it again does nothing.
     */
    public static boolean pendingStart = false;
    /**
     * Handle of the pending fade-out task, cancelled before a new one is scheduled and on pause,
     * so only the latest reveal fades the controls.
     */
    private ScheduledFuture stateResetFuture;
    private MotorsportsActivity activity;
    /**
     * Null until the PLAYING status arrives or resume or replay runs; seekToProgress,
     * onControlsVisibilityChanged and onInternetLost call equals on it directly, so they expect
     * one of these to have happened.
     */
    private State state;
    private Timer sessionTimer;
    private e player;
    private a_2 asset;
    private Timer progressTimer;
    private long startTime;
    private boolean cardboard;
    private boolean streaming; // If the video is pulled for streaming or playing
    private String videoId;
    private String videoTitle;
    private String videoUrl;
    private DialogFragment dialog;
    private boolean resumeOnDialogDismiss;
    /**
     * Target second of the latest seek; while non-null, the progress timer holds back progress
     * updates until asset.d() is within one of it.
     */
    private Integer seekPosition;
    /**
     * Read in startPlayback and overwritten on each progress tick where asset.e() is non-zero.
     */
    private int durationSeconds;
    /**
     * Set by the DOWNLOADED status and cleared only by clearDownloaded.
     */
    private boolean downloaded = false;

    public MotorsportsPresenter(MotorsportsActivity activity, String videoId, String videoTitle, String videoUrl, boolean cardboard, boolean streaming) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoUrl = videoUrl;
        this.cardboard = cardboard;
        this.streaming = streaming;
    }

    public final void startPlayback() {
        if (!pendingStart) {
            return;
        }
        pendingStart = false;

        // Only cancelled in releaseTimers; nothing is scheduled on it in this class.
        sessionTimer = new Timer();
        // Video setup
        String videoUrl = this.videoUrl;
        player = d.a(activity);
        if (streaming) {
            asset = d.a(activity, Uri.parse(videoUrl), this);
        } else {
            asset = d.a(activity, Uri.parse(videoUrl), this);
        }
        player.a(asset);
        // Set navigation mode: motion for cardboard, touch otherwise.
        player.a(cardboard ? PFNavigationMode.MOTION : PFNavigationMode.TOUCH);

        player.a(cardboard ? 2 : 0, 2.0F);

        player.a(true);

        // Hand the player view to the activity.
        activity.attachPlayerView(player);
        GAEvent.ContentPlaybackMotorsportVideoPlaybackStart.send(videoId, videoTitle);

        // Start playing back video
        asset.a();

        startProgressTimer();

        durationSeconds = (int) asset.e();

        // Start of the viewing session; stopAndFinish subtracts it to get the time reported as
        // spent in the video.
        startTime = System.currentTimeMillis();
    }

    /**
     * The dialog field is only set by onInternetLost, and a dialog that is no longer showing is
     * left alone.
     */
    public final void dismissDialog() {
        if(dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    /**
     * Each call creates a new Timer and overwrites progressTimer, so callers cancel the previous
     * one first (pause, onInternetLost) or rely on the end-of-video check having cancelled it.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        // Fires at once and then every 1000 ms on the timer's thread; the work is posted to the UI
        // thread because it touches the activity.
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (asset != null) {
                            if(asset.e() != 0) {
                                durationSeconds = (int) asset.e();
                            }
                            String position = "startPlaying: " + (int) asset.d() + ", timechanged: " + String.valueOf(seekPosition);
                            // Only update the progress bar once the player has caught up with a pending seek.
                            if (seekPosition == null || Math.abs(seekPosition - (int) asset.d()) <= 1) {
                                // Seek position reached: update the progress bar and clear it.
                                if(seekPosition != null && Math.abs(seekPosition - (int) asset.d()) <= 1) {
                                    activity.updateProgress(durationSeconds, (int) asset.d());
                                    seekPosition = null;
                                } else if(seekPosition == null) {
                                    // Progress and duration bars.
                                    activity.updateProgress(durationSeconds, (int) asset.d());
                                }
                            }
                        }

                        // End check, only in PLAYING and once asset.e() is positive: the timer is
                        // cancelled first so the finish sequence runs once, then asset.a is called
                        // with asset.e() before onComplete switches to FINISHED.
                        if (state != null && state.equals(State.PLAYING) && asset != null && asset.e() > 0 && asset.d() >= asset.e()) {
                            String times = "times: " + asset.d() + " - " + asset.e();
                            progressTimer.cancel();
                            asset.a(asset.e());
                            onComplete();
                            activity.showFinishedProgress();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    public final State getState() {
        return state;
    }

    /**
     * Shows the controls for the current state right away, replaces any pending fade-out and
     * schedules a new one three seconds later; the fade is skipped if the state is FINISHED by
     * then, so the end-of-video controls stay up.
     */
    private void scheduleControlsReveal() {
        activity.showState(state, false);
        if(stateResetFuture != null) {
            stateResetFuture.cancel(true);
        }
        Runnable task = new Runnable() {

            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (state != null && !state.equals(State.FINISHED)) {
                            activity.fadeOutControls(state);
                        }
                    }
                });
            }
        };
        stateResetFuture = executor.schedule(task, 3, TimeUnit.SECONDS);
    }

    /**
     * PAUSED is set before the timer is cancelled, so a tick already posted to the UI thread fails
     * the PLAYING test and skips the end check.
     */
    public final void pause() {
        state = State.PAUSED;
        if(stateResetFuture != null) {
            stateResetFuture.cancel(true);
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if(asset != null) {
            asset.c();
        }
        activity.showState(state, false);
    }

    /**
     * Expects startPlayback to have set asset, as it is used without a null check; the controls
     * are faded at once rather than on a delay.
     */
    public final void resume() {
        state = State.PLAYING;
        activity.showState(state, true);
        asset.a();
        startProgressTimer();
        activity.fadeOutControls(state);
    }

    /**
     * Calls asset.a(0) before asset.a(), resets the bar to zero and starts a fresh progress timer,
     * as the end-of-video check cancelled the previous one.
     */
    public final void replay() {
        state = State.PLAYING;
        GAEvent.ContentPlaybackMotorsportClickReplayContent.send(videoId, videoTitle);
        asset.a(0);
        activity.resetProgress();
        asset.a();

        activity.updateProgress(durationSeconds, 0);
        startProgressTimer();
        scheduleControlsReveal();
    }

    /**
     * Maps a bar position to seconds with integer arithmetic: progress 30 of duration 100 on a
     * 200-second video gives 200 * 30 / 100 = 60; multiplying first keeps the fraction from
     * truncating to zero, and duration must be non-zero.
     */
    public final void seekToProgress(int progress, int duration) {
        asset.a(durationSeconds * progress / duration);
        if (asset.d() < durationSeconds) {
            // Restart playback only if the video had finished.
            if (state.equals(State.FINISHED)) {
                state = State.PLAYING;
                activity.showState(state, true);
                asset.a();
                startProgressTimer();
                scheduleControlsReveal();
            }
        }

        String progressBar = "progressBarClicked: " + (int) asset.d();
        // Recorded after the seek so the progress timer waits for asset.d() to come within one
        // second of this target before moving the bar again.
        seekPosition = durationSeconds * progress / duration;
        activity.updateProgress(durationSeconds, (int) asset.d());
    }
    /**
     * Does nothing while state is null or not PLAYING.
     */
    public final void pauseIfPlaying() {
        if (state != null && state.equals(State.PLAYING)) {
            pause();
        }
    }

    /**
     * Cancels the timers first, then sends the session time since startPlayback and, when the
     * feature flag is on, a VideoWatched engagement, calls asset.i() unless asset.g() reports
     * ERROR, and closes the activity.
     */
    public final void stopAndFinish() {
        releaseTimers();

        long timeSpentInVideo = System.currentTimeMillis() - startTime;
        if (timeSpentInVideo >= durationSeconds * 1000 / 2.0f) {
        }

        if (AppSettings.isFeatureEnabled(FeatureEnum.Apptentive)) {
            Apptentive.engage(PhoenixApplication.getInstance(), "VideoWatched");
        }
        GAEvent.ContentPlaybackTimingVideoSpentTimeContentTimeAndContentId.sendTimedEvent(timeSpentInVideo, videoId, videoTitle);
        if(asset != null && !asset.g().equals(PFAssetStatus.ERROR)) {
            asset.i();
        }
        activity.finish();
    }

    /**
     * Every member is null-checked, so this can run before startPlayback has created them.
     */
    public final void releaseTimers() {
        if (asset != null) {
            asset.b();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (sessionTimer != null) {
            sessionTimer.cancel();
        }
    }

    /**
     * Visible controls outside FINISHED get activity.fadeOutControls at once; when hidden, or in
     * FINISHED, scheduleControlsReveal shows them and queues a fade three seconds later.
     */
    public final void onControlsVisibilityChanged(boolean visible) {
        if (visible && !state.equals(State.FINISHED)) {
            activity.fadeOutControls(state);
        }
        else {
            scheduleControlsReveal();
        }
    }

    @Override
    public final void a(final a_2 asset, PFAssetStatus p1) {
        switch (p1) {
            case DOWNLOADING:
                String progressMessage = "Downloading 360\u00a1 movie: " + this.asset.h() + " percent complete";
                break;
            case DOWNLOADED:
                downloaded = true;
                String downloadMessage = "Downloaded to " + asset.f();
                break;
            case PLAYING:
                state = State.PLAYING;
                if(downloaded && !cardboard) {
                    MotorsportsActivity.simulateTap(player);
                }
                break;
            case ERROR:
                ExperienceDialogs.showErrorDialog(activity);
                break;
            default:
                break;
        }
    }

    public final boolean isDownloaded() {
        return downloaded;
    }

    public final void clearDownloaded() {
        this.downloaded = false;
    }

    /**
     * Fills the bar by passing durationSeconds as both values.
     */
    public final void onComplete() {
        state = State.FINISHED;
        activity.showState(state, false);
        String currentProgress = "onComplete: " + (int) asset.d();
        activity.updateProgress(durationSeconds, durationSeconds);
    }

    /**
     * Streaming only: closes the internet-lost dialog even after state is saved, and restarts
     * playback and the progress timer only when onInternetLost paused a PLAYING video.
     */
    public final void onResume() {
        if (streaming) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            if (resumeOnDialogDismiss) {
                resumeOnDialogDismiss = false;
                asset.a();
                startProgressTimer();
            }
        }
    }

    /**
     * Streaming only: the dialog's confirm button closes the activity, while cancel does nothing.
     */
    public final void onInternetLost() {
        if (streaming) {
            dialog = ExperienceDialogs.show(activity.getFragmentManager(),
                    T.motorsportsVideoPreparation.dialogInternetLostStreamTitle,
                    T.motorsportsVideoPreparation.dialogInternetLostStreamSubtitle,
                    null,
                    T.motorsportsVideoPreparation.dialogInternetLostStreamButton,
                    new DialogButtonListener() {
                        @Override
                        public final void onConfirm() {
                            activity.finish();
                        }

                        @Override
                        public final void onCancel() {
                        }
                    });
            // If playback was running it is suspended and flagged, so onResume restarts it.
            if (state.equals(State.PLAYING)) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                asset.c();
                resumeOnDialogDismiss = true;
            }
        }
    }

}
