/*
 * Runs the screen shown while a journey is being recorded. Each resume starts the recording
 * service and gives it an ActivityHandler, and the service sends Bundles back through that
 * handler; restoreState uses them to redraw elapsed time, distance, GPS strength and the paused
 * panel. A one-second Handler loop runs while the screen is resumed. It updates the clock and,
 * during a long pause, offers to end the drive. Pausing and resuming go through the service, which
 * returns the pause time so far, and swap the moving road view for a sliding paused panel with
 * glowing rings. Ending the drive asks the service to finish the route, and its result opens the
 * details screen, shows an alert or closes the screen.
 */
package com.telnono.motoristphoenix.ui.shelldrive.recordroute;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.business.ZalmevoBusinessUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingItem;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingRouteResult;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.ui.home.GeofenceNotificationActivity;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.GlowRingsView;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ProgressPressButton;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.ProgressPressButtonEmbeddedTextView;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.RoadLinesView;
import com.telnono.motoristphoenix.ui.shelldrive.customviews.StartDriveView;
import com.telnono.motoristphoenix.ui.shelldrive.recordroute.service.ShelldriveRecordRouteService;
import com.telnono.motoristphoenix.ui.shelldrive.routedetails.ShelldriveRouteDetailsActivity;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveWarningDialog;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.SpanUtils;
import com.cynovia.common.util.adobeanalytics.AdobeAnalyticsEvent;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Handles clicks on the theme, pause and resume controls, and the completed hold on the end
 * button.
 */
public class ShelldriveNewRouteActivity extends BaseActivity implements View.OnClickListener, ProgressPressButton.OnProgressPressCompletedListener, ProgressPressButtonEmbeddedTextView.OnProgressPressCompletedListener
{
	private View routeContainer, whiteBackground;
	private ImageView changeThemeButton, gpsSignalImage;
	private MGTextView gpsSignalText, timerText, timeLabel, distanceText, distanceLabel;
	private ImageView pauseDriveButton;
	private View pausedContainer;
	private PhoenixTextViewLoading resumeText;
	private MGTextView reminderLabel;
	private RoadLinesView roadLinesView;
	private GlowRingsView glowRingsView;
	private StartDriveView endDriveButton;
	private MGTextView timerTextPaused, timeLabelPaused, distanceTextPaused, distanceLabelPaused;

	/**
	 * Bundle keys that restoreState reads from the messages the service posts; the recording item
	 * carries start time, pause duration, max speed, distance and location.
	 */
	private static final String RECORDING_ITEM_BUNDLE_KEY   = "recording_item_bundle_key";
	private ShelldriveRecordingItem recordingItem;
	private static final String PAUSED_BUNDLE_KEY           = "paused_bundle_key";
	private static final String PAUSE_TIME_BUNDLE_KEY       = "pause_time_bundle_key";
	private static final String MARSHMALLOW_GPS_ISSUE_BUNDLE_KEY = "marshmallow_gps_issue_bundle_key";

	/**
	 * The pattern keeps two decimals with grouping; onCreateBase then sets the configured decimal
	 * separator and truncates instead of rounding, so 1.2345 shows as 1.23 and 0.999 as 0.99,
	 * never 1.00.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("#,###,###,##0.00");
	private SimpleDateFormat timeFormat;

	private boolean nightView = false;
	/**
	 * True while the drive is paused; set by setPaused or by a service message in restoreState,
	 * and read by the timer tick to freeze the clock and time the long-pause reminder.
	 */
	private boolean paused = false;
	/**
	 * True from onPauseBase until the next onResumeBase, so a GPS warning that arrives while the
	 * screen is not resumed is held until onResumeBase shows it.
	 */
	private boolean stopped = false;
	private boolean showMarshmallowGpsWarning = false;
	/**
	 * Set when the user cancels the long-pause dialog so it is not offered again during the same
	 * pause; cleared when the drive resumes.
	 */
	boolean longPauseDismissed = false;

	/**
	 * Local start time, used until the first recording item from the service replaces it with the
	 * item's start time.
	 */
	private long startTime = System.currentTimeMillis();
	/**
	 * Wall-clock time the current pause began, or null when not paused; onTimerTick reads it only
	 * while paused.
	 */
	private Long pauseStartTime;
	private long pauseDuration = 0L;
	private float maxSpeed = 0.0f;
	private float distance = 0.0f;
	/**
	 * Keeps endDrive from running twice while the service finishes the route, and blocks theme and
	 * pause changes meanwhile; the callback's onFinish clears it.
	 */
	private boolean endingDrive = false;
	/**
	 * Lets the mm:ss formatter be replaced by HH:mm:ss at most once.
	 */
	private boolean hoursFormatShown = false;

	private Handler timerHandler = new Handler();

	/**
	 * Starts the screen with no extras; all recording state arrives later from the service.
	 */
	public static void start(Context from)
	{
		Intent intent = new Intent(from, ShelldriveNewRouteActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		// Recording needs fine location, so without that permission the activity is finished.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			finish();
		}

		super.onCreateBase(savedInstanceState);

		setContentView(R.layout.activity_shelldrive_new_route);

		this.routeContainer = findViewById(R.id.shelldrive_new_route_container);
		this.whiteBackground = findViewById(R.id.white_bakcground);
		this.changeThemeButton = (ImageView) findViewById(R.id.change_theme_button);
		this.gpsSignalImage = (ImageView) findViewById(R.id.gps_signal_image);
		this.gpsSignalText = (MGTextView) findViewById(R.id.gps_signal_text);
		this.timerText = (MGTextView) findViewById(R.id.timer_text);
		this.timeLabel = (MGTextView) findViewById(R.id.time_label);
		this.distanceText = (MGTextView) findViewById(R.id.distance_text);
		this.distanceLabel = (MGTextView) findViewById(R.id.distance_label);
		this.pauseDriveButton = (ImageView) findViewById(R.id.pause_drive_button);
		this.roadLinesView = (RoadLinesView) findViewById(R.id.road_lines_view);
		this.pausedContainer = findViewById(R.id.paused_container);
		this.resumeText = (PhoenixTextViewLoading) findViewById(R.id.resume_text);
		this.reminderLabel = (MGTextView) findViewById(R.id.reminder_journey_recording_label);
		this.glowRingsView = (GlowRingsView) findViewById(R.id.glow_rings_view);
		this.endDriveButton = (StartDriveView) findViewById(R.id.end_drive_button);
		this.timerTextPaused = (MGTextView) findViewById(R.id.timer_text_paused);
		this.timeLabelPaused = (MGTextView) findViewById(R.id.time_label_paused);
		this.distanceTextPaused = (MGTextView) findViewById(R.id.distance_text_paused);
		this.distanceLabelPaused = (MGTextView) findViewById(R.id.distance_label_paused);


		this.changeThemeButton.setOnClickListener(this);
		this.pauseDriveButton.setOnClickListener(this);
		this.resumeText.setOnClickListener(this);



		// The configured separator replaces the default locale's only when it is non-empty, and
		// only its first character is used.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		if(!StringUtils.isEmpty(AppSettings.getConfig().getDecimalSeparator()))
		{
			symbols.setDecimalSeparator(AppSettings.getConfig().getDecimalSeparator().charAt(0));
		}
		this.distanceFormat.setDecimalFormatSymbols(symbols);
		this.distanceFormat.setRoundingMode(RoundingMode.DOWN);

		this.distanceLabel.setText(T.driveActiveJourney.distanceText);
		this.timeLabel.setText(T.driveActiveJourney.timeText);
		this.distanceLabelPaused.setText(T.driveActiveJourney.distanceText);
		this.timeLabelPaused.setText(T.driveActiveJourney.timeText);
		this.resumeText.setText(T.driveActiveJourney.resumeJourneyText);
		// The first-journey warning dialog shows only while the DriveNewJourney one-time message
		// is not marked as shown; a failed lookup is passed to the failure's listeners.
		OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.DriveNewJourney, new SingleResponseCallback()
		{
			@Override
			public void onSuccess(Object response)
			{
				boolean dismissed = (Boolean) response;
				if(!dismissed)
				{
					// show first journey dialog
					new ShelldriveWarningDialog().show(getFragmentManager(), "dialog");
				}
			}

			@Override
			public void onFailure(WebServiceFailure e)
			{
				e.notifyListeners();
			}
		});


		// With no item yet, the distance reads zero in the configured unit until the service
		// reports.
		updateDistanceText(null);

		endDriveButton.setStartText("END");
		endDriveButton.setListener(this);
		// The end button completes only after being held for the configured delay, then calls
		// onProgressPressCompleted.
		endDriveButton.setFillTimeSeconds(AppSettings.getConfig().getShelldrive().getEndButtonDelay());

		// Starts in the driving state; restoreState opens the paused panel if the service reports
		// a pause.
		this.pausedContainer.setVisibility(View.GONE);
		this.glowRingsView.setAnimating(false);
	}

	@Override
	protected final void onResumeBase()
	{
		super.onResumeBase();

		// The handler is kept across pause and resume, so the service keeps posting to the same
		// weakly referenced target.
		if(this.messageHandler == null)
		{
			this.messageHandler = new ActivityHandler(this);
		}
		// Called on every resume; the service posts the current recording state back through the
		// handler, and restoreState applies it.
		ShelldriveRecordRouteService.start(this, this.messageHandler);
		// The direct tick refreshes the clock at once, and the posted runnable then repeats each
		// second until onPauseBase removes it.
		this.timerHandler.postDelayed(this.timerRunnable, 1000);
		onTimerTick();

		this.stopped = false;


		// Shows a GPS warning that arrived while the screen was not resumed.
		showMarshmallowGpsWarning();

		// Only the animation that matches the visible panel restarts: glow rings in the paused
		// panel, road lines while driving.
		if(this.pausedContainer.getVisibility() == View.VISIBLE)
		{
			this.glowRingsView.setAnimating(true);
		}
		else
		{
			this.roadLinesView.setAnimating(true);
		}
	}

	@Override
	protected final void onPauseBase()
	{
		super.onPauseBase();

		// Stops the one-second loop and both animations while the screen is not resumed; nothing
		// here stops the recording service.
		stopTimer();

		this.stopped = true;
		this.roadLinesView.setAnimating(false);
		this.glowRingsView.setAnimating(false);
	}

	@Override
	public void onBackPressed()
	{
		// While a recording runs, leaving needs confirmation. Confirming finishes the route with
		// no result callback and closes the screen without opening details; otherwise back works
		// as usual.
		if(backPressEnabled)
		{
			if(ShelldriveRecordRouteService.isRunning())
			{
				GenericDialogParam param = new GenericDialogParam();
				param.setDialogText(T.driveGeneralAlerts.leaveScreenEndRoute);
				param.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
				param.setDialogNegativeButtonText(T.generalAlerts.buttonCancel);

				DialogUtils.showDialog(this, param, new DialogListener()
				{
					@Override
					public void onPositiveButtonClick()
					{
						stopRecording(null);
						ShelldriveNewRouteActivity.this.finish();
					}
				});
			}
			else
			{
				super.onBackPressed();
			}
		}
	}

	/**
	 * Posts itself again one second after each run, so it keeps ticking until stopTimer removes
	 * it.
	 */
	private Runnable timerRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			onTimerTick();

			timerHandler.postDelayed(this, 1000);
		}
	};

	/**
	 * Moves the clock forward only while driving; while paused it checks whether the pause has
	 * passed the configured reminder time.
	 */
	private void onTimerTick()
	{
		if(!paused)
		{
			updateElapsedTime();
		}

		// Example: a 15 minute setting gives 15 * 60 * 1000 = 900,000 ms. The tag lookup keeps
		// later ticks from stacking another dialog, and after cancel it is not offered again until
		// the drive resumes.
		if(paused && !longPauseDismissed && findLongPauseDialog() == null && System.currentTimeMillis() - pauseStartTime > AppSettings.getConfig().getShelldrive().getReminderAfterPauseMinutes() * 60f * 1000f)
		{
			GenericDialogParam param = new GenericDialogParam();
			param.setDialogText(T.driveGeneralAlerts.longPauseAlert);
			param.setDialogNegativeButtonText(T.driveGeneralAlerts.cancelButton);
			param.setDialogPositiveButtonText(T.driveGeneralAlerts.okButton);

			// OK ends the drive as if the end button had been held; cancel only silences the
			// reminder for this pause.
			DialogUtils.showDialog(this, param, "ShowLongPauseDialog", new DialogListener()
			{
				@Override
				public void onPositiveButtonClick()
				{
					endDrive();
				}

				@Override
				public void onNegativeButtonClick()
				{
					longPauseDismissed = true;
				}
			});
		}
	}

	/**
	 * Elapsed time is wall clock minus start minus total pause time. Formatting it as a Date in
	 * GMT turns the duration into clock fields: 125,000 ms gives 02:05, and 3,725,000 ms gives
	 * 01:02:05 once the hours pattern is in use.
	 */
	private void updateElapsedTime()
	{
		long elapsedMilis = System.currentTimeMillis() - startTime - pauseDuration;
		// The formatter is built lazily; a later call swaps in the hours pattern once an hour has
		// passed, and it is not switched back.
		if(timeFormat == null)
		{
			timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		else if(elapsedMilis >= 60 * 60 * 1000 && !hoursFormatShown)
		{
			timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
			timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

			hoursFormatShown = true;
		}
		if(this.timerText != null)
		{
			this.timerText.setText(timeFormat.format(new Date(elapsedMilis)));
		}
		if(this.timerText != null)
		{
			this.timerTextPaused.setText(timeFormat.format(new Date(elapsedMilis)));
		}
	}

	private void stopTimer()
	{
		this.timerHandler.removeCallbacks(this.timerRunnable);
	}

	/**
	 * Finds the long-pause dialog by the tag onTimerTick shows it with, so the tick can avoid
	 * duplicates and resuming can dismiss it.
	 */
	private DialogFragment findLongPauseDialog()
	{
		return (DialogFragment) getFragmentManager().findFragmentByTag("ShowLongPauseDialog");
	}

	/**
	 * Asks the service to finish the route, passing its result to the listener when one is given,
	 * and stops the clock loop.
	 */
	private void stopRecording(DbListener<ShelldriveRecordingRouteResult> listener)
	{
		ShelldriveRecordRouteService.finishRoute(this, listener);

		stopTimer();
	}

	@Override
	public void onProgressPressCompleted(View progressView)
	{
		// Only the end button uses this listener in onCreateBase; the id check keeps any other
		// progress view from ending the drive.
		if(progressView.getId() == R.id.end_drive_button)
		{
			endDrive();
		}
	}

	final void endDrive()
	{
		// The flag is set before the service call and cleared in onFinish, which also stops the
		// loading animation and resets the end button, so a failure or an unhandled result leaves
		// the screen usable.
		if(!endingDrive)
		{
			endingDrive = true;
			this.resumeText.startLoadingAnimation();

			GAEvent.ShelldriveRecordRouteEndDrive.send(ActivityUtils.getScreenLabel(ShelldriveNewRouteActivity.this));
			AdobeAnalyticsEvent.RecordDriveJourney.send();

			stopRecording(new SingleResponseCallback<ShelldriveRecordingRouteResult>()
			{
				@Override
				public void onSuccess(ShelldriveRecordingRouteResult response)
				{
					if(response != null)
					{
						// VALID opens the details screen when a route is present and closes this
						// one; TOO_SHORT closes without a message; CHEAT needs a non-cancelable
						// alert to be acknowledged before closing; any other result leaves the
						// screen open.
						switch(response.getResult())
						{
							case VALID:
								ShelldriveRoute route = response.getRoute();
								if(route != null)
								{
									// the details screen does not need the recorded points
									route.setLocationList(null);
									route.setEventList(null);
									ShelldriveRouteDetailsActivity.start(ShelldriveNewRouteActivity.this, route, true);
								}
								ShelldriveNewRouteActivity.this.finish();
								break;
							case TOO_SHORT:
								GAEvent.ShelldriveRecordRouteEndDriveInsufficientDistance.send();
								ShelldriveNewRouteActivity.this.finish();
								break;
							case CHEAT:
								GAEvent.ShelldriveRecordRouteEndDriveCheating.send();
								GenericDialogParam param = new GenericDialogParam();
								param.setDialogText(T.driveGeneralAlerts.cheatingDetected);
								param.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
								param.setCancelable(false);

								DialogUtils.showDialog(ShelldriveNewRouteActivity.this, param, new DialogListener()
								{
									@Override
									public void onPositiveButtonClick()
									{
										ShelldriveNewRouteActivity.this.finish();
									}
								});
								break;
							default:
								break;
						}
					}
					else
					{
						// A null result and a failure both show the same non-cancelable
						// unknown-error alert, which closes the screen.
						GenericDialogParam param = new GenericDialogParam();
						param.setDialogText(T.generalAlerts.textAlertUnknownError);
						param.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
						param.setCancelable(false);
						DialogUtils.showDialog(ShelldriveNewRouteActivity.this, param, new DialogListener()
						{
							@Override
							public void onPositiveButtonClick()
							{
								ShelldriveNewRouteActivity.this.finish();
							}
						});
					}
				}

				@Override
				public void onFailure(WebServiceFailure e)
				{
					super.onFailure(e);

					GenericDialogParam param = new GenericDialogParam();
					param.setDialogText(T.generalAlerts.textAlertUnknownError);
					param.setDialogPositiveButtonText(T.generalAlerts.alertButtonOk);
					param.setCancelable(false);
					DialogUtils.showDialog(ShelldriveNewRouteActivity.this, param, new DialogListener()
					{
						@Override
						public void onPositiveButtonClick()
						{
							ShelldriveNewRouteActivity.this.finish();
						}
					});
				}

				@Override
				public void onFinish()
				{
					ShelldriveNewRouteActivity.this.resumeText.stopLoadingAnimation();
					endDriveButton.reset();
					endingDrive = false;
					super.onFinish();
				}
			});
		}
	}

	@Override
	public void onClick(View v)
	{
		// Theme changes are ignored while a drive is ending. Night view fades out the white
		// background and switches text and icons to white versions; day view restores them.
		if(v.getId() == R.id.change_theme_button)
		{
			if(!this.endingDrive)
			{
				this.nightView = !this.nightView;
				if(this.nightView)
				{
					GAEvent.ShelldriveRecordRouteSelectNightView.send();
				}
				else
				{
					GAEvent.ShelldriveRecordRouteSelectDayView.send();
				}

				if(this.nightView)
				{
					this.whiteBackground.animate().alpha(0);
					this.timeLabel.setTextColorResource(R.color.white);
					this.timerText.setTextColorResource(R.color.white);
					this.distanceLabel.setTextColorResource(R.color.white);
					this.distanceText.setTextColorResource(R.color.white);
					this.changeThemeButton.setImageResource(R.drawable.drive_active_analysis_light_icon);
					this.pauseDriveButton.setImageResource(R.drawable.drive_active_analysis_pause_icon_white);
					this.gpsSignalText.setTextColorResource(R.color.white);
				}
				else
				{
					this.whiteBackground.animate().alpha(1);
					this.timeLabel.setTextColorResource(R.color.dark_grey);
					this.timerText.setTextColorResource(R.color.red);
					this.distanceLabel.setTextColorResource(R.color.dark_grey);
					this.distanceText.setTextColorResource(R.color.red);
					this.changeThemeButton.setImageResource(R.drawable.drive_active_analysis_dark_icon);
					this.pauseDriveButton.setImageResource(R.drawable.drive_active_analysis_pause_icon);
					this.gpsSignalText.setTextColorResource(R.color.dark_grey);
				}

				// Redraws the GPS icon from the last recording item so its colour matches the new
				// theme.
				updateGpsIcon(recordingItem);
			}
		}
		else if(v.getId() == R.id.pause_drive_button)
		{
			setPaused(true);
		}
		else if(v.getId() == R.id.resume_text)
		{
			setPaused(false);
		}
	}

	/**
	 * The service records the pause or resume and returns the total paused time so far, which the
	 * clock subtracts; nothing happens while the drive is ending.
	 */
	private void setPaused(boolean paused)
	{
		if(!this.endingDrive)
		{
			this.paused = paused;
			this.pauseDuration = ShelldriveRecordRouteService.pauseOrResume(paused);
			updatePausedState();
			if(paused)
			{
				// On pausing, the last known location is checked against geofences. If that leaves
				// a notification shown, the notification screen opens with this screen's analytics
				// name, or an empty string when none is found.
				ZalmevoBusinessUtils.checkGeofence(LocationProvider.getLastLocation(), new ZalmevoBusinessUtils.LocationCallback()
				{
					@Override
					public void onFinished()
					{
						if(GeofenceNotificationActivity.isNotificationShown())
						{
							GAScreen screen = GAScreen.findScreen(ShelldriveNewRouteActivity.class);
							String screenName = screen == null ? "" : screen.name();
							GeofenceNotificationActivity.launch(ShelldriveNewRouteActivity.this, screenName);
						}
					}
				});// Check if he's in geofence and send notification

				GAEvent.ShelldriveRecordRoutePauseDrive.send();
				// Starts the long-pause reminder clock; clearing it on resume stops the tick's
				// pause check.
				this.pauseStartTime = System.currentTimeMillis();
			}
			else
			{
				GAEvent.ShelldriveRecordRouteResumeDrive.send();
				this.pauseStartTime = null;
			}
		}
	}

	private void updatePausedState()
	{
		// Both branches check the panel's visibility, so repeated calls, such as one per service
		// message, animate only when the state really changes.
		if(paused)
		{
			if(this.pausedContainer.getVisibility() != View.VISIBLE)
			{
				// The panel starts one container height below its final place and then slides up
				// to y 0, covering the route view.
				this.pausedContainer.setY(routeContainer.getHeight());

				// The paused panel shows a copy of the current distance text.
				this.distanceTextPaused.setText(this.distanceText.getText());

				this.pausedContainer.setVisibility(View.VISIBLE);
				this.roadLinesView.setAnimating(false);
				this.glowRingsView.setAnimating(true);

				// Here speed and distance are the configured minimums, while this.maxSpeed and
				// this.distance are the values recorded so far. Both stay zero when no drive
				// settings exist, so no reminder shows.
				float speed = 0;
				float distance = 0;
				if(AppSettings.getConfig().getShelldrive() != null)
				{
					speed = AppSettings.getConfig().getShelldrive().getMinimumSpeedToSaveRoute();
					distance = AppSettings.getConfig().getShelldrive().getMinimumDistanceToSaveRoute();
				}

				// The reminder lists whichever minimum is not yet met; speed is in metres per
				// second and shown in km/h or mph, and distance shows what is left. Example: a
				// 1,000 m minimum with 400 m driven gives (1000 - 400) / 1000 = 0.60 km; a 5 m/s
				// minimum gives round(5 * 3.6) = 18 km/h.
				if(this.maxSpeed < speed || this.distance < distance)
				{
					String speedString;
					String distanceString;
					if(AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfig().getDistanceUnit()))
					{
						speedString = Math.round(speed * 2.23694f) + " " + T.driveGeneral.speedAbbrMph;
						distanceString = this.distanceFormat.format((distance - this.distance) / 1609.34f) + " " + T.driveGeneral.distanceUnitMi.toLowerCase();
					}
					else
					{
						speedString = Math.round(speed * 3.6f) + " " + T.driveGeneral.speedAbbrKmh;
						distanceString = this.distanceFormat.format((distance - this.distance) / 1000f) + " " + T.driveGeneral.distanceUnitKms.toLowerCase();
					}


					if(this.maxSpeed < speed && this.distance < distance)
					{
						this.reminderLabel.setText(StringUtils.format(T.driveActiveJourney.noMinimumDistanceSpeed, distanceString, speedString));
					}
					else if(this.maxSpeed < speed)
					{
						this.reminderLabel.setText(StringUtils.format(T.driveActiveJourney.noMinimumSpeed, speedString));
					}
					else
					{
						this.reminderLabel.setText(StringUtils.format(T.driveActiveJourney.noMinimumDistance, distanceString));
					}
					this.reminderLabel.setVisibility(View.VISIBLE);
				}
				else
				{
					this.reminderLabel.setVisibility(View.GONE);
				}

				// wait for layout to know button size
				LayoutUtils.runAfterLayout(endDriveButton, new Runnable()
				{
					@Override
					public void run()
					{
						// Half the button's width becomes the rings' base radius.
						glowRingsView.setBaseRadius(endDriveButton.getWidth() / 2);
					}
				});
				this.pausedContainer.animate().y(0).setListener(null).start();
			}
		}
		else
		{
			// Hiding waits for the slide-down to end before marking the panel gone and restarting
			// the road lines; the end button is reset at once so a partial hold does not carry
			// over.
			if(this.pausedContainer.getVisibility() != View.GONE)
			{
				this.glowRingsView.setAnimating(false);
				this.pausedContainer.animate().y(routeContainer.getHeight()).setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation)
					{
						ShelldriveNewRouteActivity.this.pausedContainer.setY(routeContainer.getHeight());
						ShelldriveNewRouteActivity.this.pausedContainer.setVisibility(View.GONE);
						ShelldriveNewRouteActivity.this.roadLinesView.setAnimating(true);
					}
				}).start();
				this.endDriveButton.reset();
			}

			// Resuming closes any open long-pause dialog, allowing state loss in case state was
			// already saved, and re-arms the reminder for the next pause.
			DialogFragment dialog = findLongPauseDialog();
			if(dialog != null)
			{
				dialog.dismissAllowingStateLoss();
			}
			this.longPauseDismissed = false;
		}
	}

	/**
	 * Converts metres to km or miles with the truncating format and adds the unit abbreviation;
	 * the span covers only that suffix, from length minus the abbreviation's length to the end.
	 * Example: 3,218.68 m in miles gives 2.00; null gives 0.00.
	 */
	private void updateDistanceText(ShelldriveRecordingItem recordingItem)
	{
		String distanceText = this.distanceFormat.format(0);
		if(AppConfig.DISTANCE_UNIT_MILES.equals(AppSettings.getConfig().getDistanceUnit()))
		{
			if(recordingItem != null)
			{
				distanceText = this.distanceFormat.format(recordingItem.getDistance() / 1609.34f);
			}
			distanceText = distanceText + T.driveGeneral.distanceAbbrMi;
			this.distanceText.setText(SpanUtils.applySpan(distanceText, distanceText.length() - T.driveGeneral.distanceAbbrMi.length(), distanceText.length()));
		}
		else
		{
			if(recordingItem != null)
			{
				distanceText = this.distanceFormat.format(recordingItem.getDistance() / 1000f);
			}
			distanceText = distanceText + T.driveGeneral.distanceAbbrKms;
			this.distanceText.setText(SpanUtils.applySpan(distanceText, distanceText.length() - T.driveGeneral.distanceAbbrKms.length(), distanceText.length()));
		}
	}

	private void updateGpsIcon(ShelldriveRecordingItem recordingItem)
	{
		// Maps the reported accuracy radius, in metres, to five icon levels, with white versions
		// in night view. Example: 8 m gives 1 - 8 / 20 = 0.6, the second-highest level; 2 m gives
		// 0.9, full signal; a missing item or location gives the lowest.
		if(recordingItem != null && recordingItem.getLocation() != null)
		{
			// an accuracy of 20 metres or worse counts as no signal
			float accuracy = 1 - (recordingItem.getLocation().getAccuracy() / 20);
			if(accuracy < 0.05f)
			{
				if(this.nightView)
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps04_white);
				else
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps04);
			}
			else if(accuracy < 0.25f)
			{
				if(this.nightView)
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps14_white);
				else
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps14);
			}
			else if(accuracy < 0.5f)
			{
				if(this.nightView)
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps24_white);
				else
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps24);
			}
			else if(accuracy < 0.75f)
			{
				if(this.nightView)
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps34_white);
				else
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps34);
			}
			else
			{
				if(this.nightView)
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps44_white);
				else
					this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps44);
			}
		}
		else
		{
			if(this.nightView)
				this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps04_white);
			else
				this.gpsSignalImage.setImageResource(R.drawable.drive_active_analysis_gps04);
		}
	}

	/**
	 * Shows the GPS warning once; OK finishes the recording without a result callback and closes
	 * the screen. The flag is cleared so a later resume does not show it again.
	 */
	private void showMarshmallowGpsWarning()
	{
		if(this.showMarshmallowGpsWarning)
		{
			GenericDialogParam param = new GenericDialogParam(null, T.driveActiveJourney.marshmallowGpsIssueWarning, T.generalAlerts.buttonOk, null, Boolean.FALSE);

			DialogUtils.showDialog(this, param, new DialogListener()
			{
				@Override
				public void onPositiveButtonClick()
				{
					stopRecording(null);
					ShelldriveNewRouteActivity.this.finish();
				}
			});
			this.showMarshmallowGpsWarning = false;
		}
	}


	/**
	 * Applies one service message: the pause flag and pause start, a GPS warning request and the
	 * recording item. The item replaces the local start time, pause duration, max speed and
	 * distance, then the icon, clock, distance and paused panel are redrawn in one pass.
	 */
	public final void restoreState(Bundle extras)
	{
		this.paused = extras.getBoolean(PAUSED_BUNDLE_KEY);
		// The pause start is read only when the message says paused; otherwise the earlier value
		// stays.
		if(paused) this.pauseStartTime = extras.getLong(PAUSE_TIME_BUNDLE_KEY);
		boolean showMarshallowGpsIssue = extras.getBoolean(MARSHMALLOW_GPS_ISSUE_BUNDLE_KEY);
		if(showMarshallowGpsIssue)
		{
			this.showMarshmallowGpsWarning = true;
			// While the screen is stopped the warning stays flagged, and onResumeBase shows it.
			if(!this.stopped) showMarshmallowGpsWarning();
		}
		ShelldriveRecordingItem item = (ShelldriveRecordingItem) extras.getSerializable(RECORDING_ITEM_BUNDLE_KEY);
		if(item != null)
		{
			this.recordingItem = item;
			this.startTime = item.getStartTime();
			this.pauseDuration = item.getPauseDuration();
			this.maxSpeed = item.getMaxSpeed();
			this.distance = item.getDistance();
			updateGpsIcon(item);
			updateElapsedTime();
			updateDistanceText(item);
			updatePausedState();
		}
	}

	/**
	 * Created on the first resume and passed to the service on each resume.
	 */
	private ActivityHandler messageHandler;

	/**
	 * Static with a weak reference, so a pending message does not keep a finished activity in
	 * memory; a message without data, or one that arrives after the activity is collected, is
	 * dropped.
	 */
	public static class ActivityHandler extends Handler
	{
		private WeakReference<ShelldriveNewRouteActivity> activityRef;

		public ActivityHandler(ShelldriveNewRouteActivity activity)
		{
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			Bundle extras = msg.getData();
			ShelldriveNewRouteActivity activity = this.activityRef.get();
			if(extras != null && activity != null)
			{
				activity.restoreState(extras);
			}
		}
	}
}
