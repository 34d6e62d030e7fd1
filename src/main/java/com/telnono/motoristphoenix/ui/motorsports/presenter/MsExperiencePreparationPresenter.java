/*
 * Prepares a video before playback: for a download it deletes any old file, starts a
 * VideoDownloadTask and turns its progress callbacks into a progress bar and an estimated time
 * left. Once the video is available and the user has chosen cardboard or smartphone,
 * startCountdown counts down from five once a second and then opens MotorsportsActivity with the
 * stream URL or the downloaded URI. Cancel, abort, pause and resume calls forward to
 * VideoDownloadTask's static controls, and pausePreparation freezes the countdown.
 */
package com.telnono.motoristphoenix.ui.motorsports.presenter;

import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.telnono.motoristphoenix.ui.motorsports.util.DownloadListener;
import com.telnono.motoristphoenix.ui.motorsports.dialog.ExperienceDialogs;
import com.telnono.motoristphoenix.ui.motorsports.util.VideoDownloadTask;
import com.telnono.motoristphoenix.ui.motorsports.view.DialogButtonListener;
import com.telnono.motoristphoenix.ui.motorsports.view.MotorsportsActivity;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperiencePreparationActivity;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.cynovia.common.T;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.time.DurationSplitter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MsExperiencePreparationPresenter {

	private static enum ExperienceSelection {
		CARDBOARD, SMARTPHONE
	}
	MsExperiencePreparationActivity activity;
	IMsExperience experience;
	private boolean streaming; // If the experience will be downloaded or streamed
	/**
	 * Null until selectSmartphone or selectCardboard; startCountdown does nothing while it is
	 * null.
	 */
	private ExperienceSelection selection = null;
	/**
	 * Read on the countdown timer thread; while true, ticks are skipped without decrementing, so
	 * the countdown holds its number.
	 */
	private boolean paused = false;

	public MsExperiencePreparationPresenter(MsExperiencePreparationActivity activity, IMsExperience experience, boolean streaming) {
		this.activity = activity;
		this.streaming = streaming;
		this.experience = experience;
	}

	/**
	 * Only set for downloads; the null checks below make the download controls do nothing when it
	 * is null.
	 */
	VideoDownloadTask downloadTask;
	/**
	 * Zero means no loading time is reported when the countdown ends.
	 */
	private long downloadStartTime = 0;

	/**
	 * Streaming or an already downloaded video goes straight to the progress reset at the end;
	 * otherwise the old file is deleted and a new download task is started.
	 */
	public final void startDownloadOrPlay() {
		if (streaming || DurationSplitter.isDownloaded(activity, experience)) {
		}
		else {
			DurationSplitter.getVideoFile(activity, experience).delete();
			activity.showDownloadView();
			downloadTask = new VideoDownloadTask(activity, experience);
			// When showCancelDialogIfNeeded returns true, the shared download is paused on a
			// mobile network and resumed on any other.
			if (activity.showCancelDialogIfNeeded()) {
				if (NetworkUtils.isMobileNetwork()) {
					VideoDownloadTask.pauseDownload();
				}
				else {
					VideoDownloadTask.resumeDownload();
				}
			}
            // Captured once before the listener, so every progress callback measures elapsed time
            // from the same point.
            final long currentTimeMillis = System.currentTimeMillis();
			downloadTask.setListener(new DownloadListener() {

				@Override
				public void onDownloadProgress(int progressPercentage) {
					// With a size of 200000000 at 25 percent, downloaded is 50000000 and 150000000
					// remain; after 10 seconds the rate is 5000000 per second, giving 30 seconds
					// left.
					long downloaded = progressPercentage * experience.getSize() / 100;
                    long leftToDownload = experience.getSize() - downloaded;
                    // The long division truncates to whole seconds before the conversion to
                    // double, so under one second this is 0 and the speed stays 0.
                    double currentProgress = (System.currentTimeMillis() - currentTimeMillis) / 1000l;
                    double speedInMbPerSec = 0;
                    // time that has passed since download started in seconds. Might be zero at the beginning.
                    if(currentProgress > 0) {
                        speedInMbPerSec = downloaded / currentProgress;
                    }

                    String text = "";
                    if(speedInMbPerSec > 0) {
                        long calculatedSecondsLeft = (long) (leftToDownload / speedInMbPerSec);
                        if (calculatedSecondsLeft != -1) {
                            Map<Integer, Long> resultDelta = DurationSplitter.split(calculatedSecondsLeft);
                            long hours = resultDelta.get(2);
                            long minutes = resultDelta.get(1);
                            long seconds = resultDelta.get(0);
                            // With 3 minutes 40 seconds left the count is rounded up to 4 minutes;
                            // with 1 minute 10 seconds the singular minute text is used; with 0
                            // minutes the seconds are shown.
                            if (minutes > 60) {
                                text = T.motorsportsVideoPreparation.textTimeHoursLeft;
                            } else if (minutes > 0) {
                                if(seconds >= 30) {
                                    text = StringUtils.format(T.motorsportsVideoPreparation.textTimeMinutesLeft,minutes + 1);
                                }
                                else {
                                    if(minutes == 1) {
                                        text = T.motorsportsVideoPreparation.textTimeMinuteLeft;
                                    }
                                    else {
                                        text = StringUtils.format(T.motorsportsVideoPreparation.textTimeMinutesLeft, minutes);
                                    }
                                }
                            } else {
                                if(seconds == 1) {
                                    text = T.motorsportsVideoPreparation.textTimeSecondLeft;
                                }
                                else {
                                    text = StringUtils.format(T.motorsportsVideoPreparation.textTimeSecondsLeft, seconds);
                                }
                            }
                        }
                    }
                    // Called on every progress event, with empty text while no speed is known yet.
                    activity.updateProgress(progressPercentage, downloaded, experience.getSize().longValue(), text);
				}

				@Override
				public void onDownloadComplete(String path) {
					experience.setDownloadedUri(path);
					activity.onDownloadComplete();
                    try {
                        // A failure to create the marker file is ignored; startCountdown still
                        // checks DurationSplitter.isDownloaded before it starts.
                        DurationSplitter.getDownloadedMarkerFile(activity, experience).createNewFile();
                    }
                    catch (Exception e) {}
					startCountdown();
				}

				@Override
				public void onDownloadFailed() {
					// The confirm button stops the shared download, cancels this task and closes
					// the screen; cancel leaves everything as is.
					ExperienceDialogs.show(
							activity.getFragmentManager(),
							T.motorsportsVideoPreparation.dialogDownloadFailedTitle,
							T.motorsportsVideoPreparation.dialogDownloadFailedSubtitle,
							null,
							T.motorsportsVideoPreparation.dialogDownloadFailedButton,
							new DialogButtonListener() {
								@Override
								public final void onConfirm() {
									if (downloadTask != null) {
										VideoDownloadTask.stopDownload();
										downloadTask.cancel(true);
									}
									activity.finish();
								}
								@Override
								public final void onCancel() {
								}
							}
					);
				}
			});
			String[] urls = {experience.getVideoToDownload()};
			// AsyncTask instances are started through the instrumentation wrapper; anything else
			// is executed directly.
			if (!(downloadTask instanceof AsyncTask)) {
				downloadTask.execute(urls);
			}
			else {
				AsyncTaskInstrumentation.execute((AsyncTask) downloadTask, urls);
			}
		}

		// Loading time is measured from here for streams and for downloads just started; an
		// already downloaded video leaves downloadStartTime at zero.
		if (streaming || !DurationSplitter.isDownloaded(activity, experience)) {
			downloadStartTime = System.currentTimeMillis();
		}
        // Resets the bar to zero out of the full size before any progress arrives.
        activity.updateProgress(0, 0L, experience.getSize().longValue(), "");
	}

	public final void selectSmartphone() {
		selection = ExperienceSelection.SMARTPHONE;
	}

	public final void selectCardboard() {
		selection = ExperienceSelection.CARDBOARD;
	}

	public final void startCountdown() {
		// Called from onDownloadComplete; if the condition fails nothing is scheduled, so it has
		// to be called again once a selection exists and the video is available.
		if ((selection != null && streaming) || (selection != null && !streaming && DurationSplitter.isDownloaded(activity, experience))) {
			activity.showNoticeView();
			final Timer countdownTimer = new Timer();
			countdownTimer.scheduleAtFixedRate(new TimerTask() {

				// Per-task counter: ticks show 5, 4, 3, 2, 1, and the sixth unpaused tick, at 0,
				// opens the player.
				int countdown = 5;

				@Override
				public void run() {
					// Stops the timer once the screen is finishing, so no text update or launch
					// happens after that.
					if (activity.isFinishing()) {
						countdownTimer.cancel();
						return;
					}
					if (!paused) {
						if (countdown >= 1) {
							String countdownText = T.motorsportsVideoPreparation.textCountdown;
							// A text without the placeholder gets it appended, so the number ends
							// up at the end of that text.
							if (!countdownText.contains("%s")) {
								countdownText += "%s";
							}
							String numberString = String.valueOf(countdown);
							countdownText = countdownText.replace("%s", numberString);
							final SpannableStringBuilder sb = new SpannableStringBuilder(countdownText);
							final TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, R.style.TextWhite19);
							// The style span covers the first place the number string appears in
							// the text.
							sb.setSpan(textAppearanceSpan, countdownText.indexOf(numberString), countdownText.indexOf(numberString) + numberString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

							// The text is built on the timer thread but set on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									activity.setDescription(sb);
								}
							});
						}
						else {
							if (streaming) {
								// Streams pass the stream URL and downloads the local URI; either
								// way this screen is closed.
								MotorsportsActivity.start(activity, experience.getId(), experience.getTitle(), experience.getVideoToStream(), selection.equals(ExperienceSelection.CARDBOARD), streaming);
								activity.finish();
							}
							else {
								MotorsportsActivity.start(activity, experience.getId(), experience.getTitle(), experience.getUri(), selection.equals(ExperienceSelection.CARDBOARD), streaming);
								activity.finish();
							}
							// Reports the time since loading began, tagged Stream or Download.
							if (downloadStartTime != 0) {
								GAEvent.ContentPlaybackMotorsportLoadingSpentTimeContent.sendTimedEvent(System.currentTimeMillis() - downloadStartTime, experience.getId(), experience.getTitle(), streaming ? "Stream" : "Download");
							}
							countdownTimer.cancel();
						}
						countdown--;
					}
				}

			}, 0, 1000);
		}
	}

	/**
	 * Returns false when the screen closes at once (streaming or already downloaded) and true when
	 * the download is paused and the cancel dialog is shown instead.
	 */
	public final boolean cancelPreparation() {
		if (streaming || DurationSplitter.isDownloaded(activity, experience)) {
			activity.finish();
			return false;
		}
		else {
			if (downloadTask != null) {
				VideoDownloadTask.pauseDownload();
			}
			activity.showCancelDialog();
			return true;
		}
	}

	/**
	 * Stops and cancels the download, then deletes it through DurationSplitter even if no task was
	 * started.
	 */
	public final void abort() {
		detachDownload();
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		DurationSplitter.deleteDownload(activity, experience);
	}

	/**
	 * Unlike abort, neither cancels the task nor deletes anything.
	 */
	public final void detachDownload() {
		if (downloadTask != null) {
			VideoDownloadTask.stopDownload();
		}
	}

	/**
	 * Forwards to the task's own onActivityPaused, not to the static pauseDownload used by
	 * cancelPreparation.
	 */
	public final void onPause() {
		if (downloadTask != null) {
			downloadTask.onActivityPaused();
		}
	}

	public final void onResumeDownload() {
		if (downloadTask != null) {
			VideoDownloadTask.resumeDownload();
		}
	}

	/**
	 * Only the countdown reads this flag; the download is not touched.
	 */
	public final void pausePreparation() {
		paused = true;
	}

	public final void resumePreparation() {
		paused = false;
	}

}
