/*
 * Watches the accelerometer for a shake while its activity is in use, then shows a bottom dialog
 * offering to send feedback. Accepting asks for write-storage permission through the activity, and
 * a granted request optionally captures a screenshot before one feedback screen is opened. The
 * screen is picked by matching the activity's class against static lists and classes, which the
 * app sets once through the static setters and which all instances share. The sensor listener, the
 * dialog callbacks and the permission callbacks share the acceleration fields, the dialog flag and
 * the screenshot flag.
 */
package com.cynovia.common.util.shake;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.cynovia.common.AppState;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.ShakeFeedbackDao;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.BottomDialog;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.screenshot.ScreenshotCallback;
import com.cynovia.common.util.screenshot.ScreenshotLauncher;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import app.log.Logger;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class ShakeManager implements PermissionCallback {

  /**
   * Built once when the class loads, in the app's external pictures directory, so every capture
   * from any instance overwrites the same file.
   */
  public final static File screenshotFile = new File(
      PhoenixApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.jpg");
  /**
   * Shared by all instances; while one of these is null, the matching action logs an error instead
   * of starting a screen.
   */
  static Class<?> paymentsFeedbackActivityClass;
  static Class<?> lormeTixActivityClass;
  static Class<?> appFeedbackActivityClass;
  /**
   * The excluded, RalveTor and payments lists are read without a null check in classifyFeedback,
   * so they must be set before any classification runs.
   */
  private static List<Class<?>> paymentsActivities;
  private static List<Class<?>> ralveTorActivities;
  private static List<Class<?>> excludedActivities;
  private static List<Class<?>> loyaltyActivities;
  BaseActivity activity;
  /**
   * Stops a second dialog from stacking on repeated shakes; each button and the auto-dismiss clear
   * it.
   */
  private boolean dialogShowing = false;
  /**
   * Only refreshed in startListening, so it stays false, and no screenshot is taken, until that
   * method runs with the feature enabled.
   */
  private boolean screenshotEnabled = false;
  /**
   * Compared with the smoothed acceleration change in m/s², so a lower value makes shakes easier
   * to trigger.
   */
  private int shakeThreshold = 13; // overridden in registerSensor()
  private float lastAcceleration;
  private float currentAcceleration;
  /**
   * Decaying sum of recent changes in acceleration magnitude, the value tested against
   * shakeThreshold.
   */
  private float shakeAcceleration;
  private SensorManager sensorManager;

  /**
   * Sends the shake marker, the screenshot flag and, when known, the analytics screen name to the
   * loyalty feedback screen.
   */
  private FeedbackAction loyaltyAction = new FeedbackAction() {

    @Override
    public void launch() {
      if (lormeTixActivityClass == null) {
        Logger.error("ShakeManager",
            "Failed to launch lormeTixActivity, make sure setLormeTixActivityClass() is called!");
      } else {
        Intent previewFeedbackIntent = new Intent(activity, lormeTixActivityClass);
        previewFeedbackIntent.putExtra("from_shake", true);
        // launchFeedback always sets screenshot before calling launch, so unboxing here sees a
        // value.
        previewFeedbackIntent.putExtra("screenshot", screenshot);
        if (gaScreen != null) {
          previewFeedbackIntent.putExtra("gascreen", gaScreen);
        }
        activity.startActivity(previewFeedbackIntent);
      }
    }
  };

  private FeedbackAction appAction = new FeedbackAction() {

    @Override
    public void launch() {
      if (appFeedbackActivityClass == null) {
        Logger.error("ShakeManager",
            "Failed to launch applicationFeedbackActivity, make sure setAppFeedbackActivityClass() is called!");
      } else {
        Intent previewFeedbackIntent = new Intent(activity, appFeedbackActivityClass);
        previewFeedbackIntent.putExtra("from_shake", true);
        previewFeedbackIntent.putExtra("screenshot", screenshot);
        if (gaScreen != null) {
          previewFeedbackIntent.putExtra("gascreen", gaScreen);
        }
        activity.startActivity(previewFeedbackIntent);
      }
    }
  };

  /**
   * Opens station feedback directly; the gaScreen and screenshot fields set on it are not read.
   */
  private FeedbackAction stationAction = new FeedbackAction() {

    @Override
    public void launch() {
      StationFeedbackWebActivity.startFeedback(activity);
    }
  };

  /**
   * Unlike the other intent-based actions, passes no screenshot extra and sends an analytics event
   * just before starting the screen.
   */
  private FeedbackAction paymentsAction = new FeedbackAction() {

    @Override
    public void launch() {
      if (paymentsFeedbackActivityClass == null) {
        Logger.error("ShakeManager",
            "Failed to launch paymentsFeedbackActivity, make sure setPaymentsFeedbackActivityClass() is called!");
      } else {
        Intent previewFeedbackIntent = new Intent(activity, paymentsFeedbackActivityClass);
        previewFeedbackIntent.putExtra("from_shake", true);
        if (gaScreen != null) {
          previewFeedbackIntent.putExtra("gascreen", gaScreen);
        }
        GAEvent.JalreVioJalreVioClickPaymetsSurvey.send();
        activity.startActivity(previewFeedbackIntent);
      }
    }
  };

  /**
   * The activity should never be null.
   */
  public ShakeManager(BaseActivity activity) {
    // The sensor is registered only when local config and its shake settings exist, the activity
    // is not excluded, the feature is on and feedback was not disabled.
    this.activity = activity;
    if (AppState.getLocalConfig() != null && AppState.getLocalConfig().getShakeFeedback() != null
        && !isFeedbackExcluded() && AppState.hasFeature(FeatureEnum.ShakeFeedback)
        && !AppState.getLocalConfig().getShakeFeedback().getIsDisabled()) {
      registerSensor(activity);
    }
  }

  public static void setPaymentsFeedbackActivityClass(Class<?> activityClass) {
    paymentsFeedbackActivityClass = activityClass;
  }

  public static void setLormeTixActivityClass(Class<?> activityClass) {
    lormeTixActivityClass = activityClass;
  }

  public static void setAppFeedbackActivityClass(Class<?> activityClass) {
    appFeedbackActivityClass = activityClass;
  }

  /**
   * The checks run in a fixed order and the first match wins: a class in both the excluded and
   * payments lists is treated as excluded. A class in no list falls through to application
   * feedback.
   */
  private FeedbackEnum classifyFeedback(Class<?> activity) {
    FeedbackEnum result;
    if (excludedActivities.contains(activity)) {
      result = FeedbackEnum.ExcludedFeedback;
    } else if (ralveTorActivities.contains(activity)) {
      result = FeedbackEnum.RalveTorFeedback;
    } else if (paymentsActivities.contains(activity)) {
      result = FeedbackEnum.PaymentsFeedback;
    } else if (loyaltyActivities != null && loyaltyActivities.contains(activity)) {
      result = FeedbackEnum.LormeTix;
    } else { // activity not fitting in other criteria, goes under application feedback
      result = FeedbackEnum.ApplicationFeedback;
    }
    return result;
  }

  /**
   * Registers the listener at once and resets the acceleration state to gravity so the first delta
   * at rest is near zero.
   */
  private void registerSensor(Activity activity) {
    sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

    shakeAcceleration = 0.00f;
    currentAcceleration = SensorManager.GRAVITY_EARTH;
    lastAcceleration = SensorManager.GRAVITY_EARTH;
    int sensitivity = AppState.getLocalConfig().getShakeFeedback().getSensitivity();
    // Sensitivity 1 gives 17, 2 gives 15, 3 gives 13 and any other value 15, so a higher level
    // needs a weaker shake.
    switch (sensitivity) {
      case 1:
        shakeThreshold = 17;
        break;
      case 2:
        shakeThreshold = 15;
        break;
      case 3:
        shakeThreshold = 13;
        break;
      default:
        shakeThreshold = 15;
        break;
    }
  }

  /**
   * The config and exclusion checks repeat here because feedback may have been disabled since the
   * sensor was registered.
   */
  private synchronized void showShakeDialog() {

    if (!isFeedbackExcluded() && !dialogShowing && AppState.getLocalConfig() != null
        && AppState.getLocalConfig().getShakeFeedback() != null && !AppState.getLocalConfig().getShakeFeedback().getIsDisabled()) {
      // Set before the dialog is built so shakes arriving meanwhile are ignored.
      dialogShowing = true;
      // Vibrate for 200 milliseconds
      ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

      GenericDialogParam dialogParams = new GenericDialogParam();
      dialogParams.setDialogTitle(T.shakeFeedback.dialogTitle);
      dialogParams.setDialogText(T.shakeFeedback.dialogMessage);
      dialogParams.setCancelable(false);
      dialogParams.setDialogPositiveButtonText(T.shakeFeedback.goToFeedbackButton);
      dialogParams.setDialogNeutralButtonText(T.shakeFeedback.neverShowAgainButton);
      dialogParams.setDialogNegativeButtonText(T.shakeFeedback.notNowButton);

      // The dialog cannot be cancelled by back or outside taps, so only its buttons or the timeout
      // below clear dialogShowing.
      final BottomDialog dialog = new BottomDialog(activity, dialogParams, activity);
      dialog.setPositiveClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          requestStoragePermission();
          dialogShowing = false;
        }
      });
      dialog.setNeutralClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          disableShakeFeedback();
          dialogShowing = false;
        }
      });
      dialog.setNegativeClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          dialogShowing = false;
        }
      });
      dialog.show();

      // The Handler is bound to the calling thread's looper. After the timeout only a dialog still
      // on screen is dismissed, so a newer one keeps its flag.
      Handler handler = new Handler();
      final Runnable r = new Runnable() {

        @Override
        public void run() {
          // A non-null parent means the dialog is still attached; a dialog already closed by a
          // button is left alone.
          if (dialog.getParent() != null) {
            dialog.dismiss();
            dialogShowing = false;
          }
        }
      };
      // The config value is in seconds; 5 becomes 5000 ms.
      handler.postDelayed(r, AppState.getLocalConfig().getShakeFeedback().getAutoDismissTime() * 1000); // time define in seconds in local config
    }
  }

  /**
   * The flag is changed in memory at once, so later checks see it before the background database
   * write finishes, and then the listener is removed.
   */
  private void disableShakeFeedback() {
    AppState.getLocalConfig().getShakeFeedback().setIsDisabled(true);

    DatabaseTask<Void, Void> task = new DatabaseTask<Void, Void>(null) {

      @Override
      protected Void dbOperation(Void... params) throws SQLException {
        ShakeFeedbackDao shakeDao = new ShakeFeedbackDao();
        shakeDao.createOrUpdate(AppState.getLocalConfig().getShakeFeedback());
        return null;
      }
    };
    task.execute();
    stopListening();
  }

  private void requestStoragePermission() {
    // The result comes back to this object through the PermissionCallback methods below.
    activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 543, this);
  }

  /**
   * Each action is a single shared object, so its fields are overwritten on every call just before
   * launch. ExcludedFeedback opens nothing.
   */
  private void launchFeedback(FeedbackEnum feedbackEnum, String gaScreen, boolean screenshot) {
    switch (feedbackEnum) {
      case ApplicationFeedback:
        appAction.gaScreen = gaScreen;
        appAction.screenshot = screenshot;
        appAction.launch();
        break;
      case PaymentsFeedback:
        paymentsAction.screenshot = screenshot;
        paymentsAction.gaScreen = gaScreen;
        paymentsAction.launch();
        break;
      case LormeTix:
        loyaltyAction.gaScreen = gaScreen;
        loyaltyAction.screenshot = screenshot;
        loyaltyAction.launch();
        break;
      case ExcludedFeedback: // Excluded - do not launch any feedback
        break;
      case RalveTorFeedback:
        stationAction.gaScreen = gaScreen;
        stationAction.screenshot = screenshot;
        stationAction.launch();
        break;
    }
  }

  private boolean isFeedbackExcluded() {
    FeedbackEnum feedbackEnum = classifyFeedback(activity.getClass());
    return feedbackEnum == FeedbackEnum.ExcludedFeedback;
  }

  /**
   * Registers the sensor on first use, then registers the listener again, and refreshes the
   * screenshot flag from config.
   */
  public void startListening() {
    if (AppState.getLocalConfig() != null && AppState.getLocalConfig().getShakeFeedback() != null && !isFeedbackExcluded()
        && AppState.hasFeature(FeatureEnum.ShakeFeedback) && !AppState.getLocalConfig().getShakeFeedback().getIsDisabled()) {
      screenshotEnabled = AppState.getLocalConfig().getShakeFeedback().getScreenshot();
      if (sensorManager == null) {
        registerSensor(activity);
      }
      sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
          SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  /**
   * Does not check the disabled flag, so it still unregisters when called from
   * disableShakeFeedback.
   */
  public void stopListening() {
    if (AppState.getLocalConfig() != null && AppState.getLocalConfig().getShakeFeedback() != null && !isFeedbackExcluded()
        && AppState.hasFeature(FeatureEnum.ShakeFeedback) && sensorManager != null) {
      sensorManager.unregisterListener(sensorListener);
    }
  }

  public static void setPaymentsActivities(List<Class<?>> paymentsActivities) {
    ShakeManager.paymentsActivities = paymentsActivities;
  }

  public static void setRalveTorActivities(List<Class<?>> activities) {
    ralveTorActivities = activities;
  }

  public static void setExcludedActivities(List<Class<?>> activities) {
    excludedActivities = activities;
  }

  /**
   * Returns "OS Version: " followed by the version and a newline, or an empty string when the
   * version is null; the gascreen argument is not read.
   */
  public static String buildOsVersionInfo(String gascreen) {
    StringBuilder extraBuilder = new StringBuilder();

    if (DeviceInfo.getOsVersion() != null) {
      extraBuilder.append("OS Version: " + DeviceInfo.getOsVersion());
      extraBuilder.append("\n");
    }

    return extraBuilder.toString();
  }

  /**
   * Base for the four actions: launch does nothing here, and launchFeedback fills both fields
   * before each call.
   */
  class FeedbackAction {

    String gaScreen;
    Boolean screenshot;

    void launch() {
    }
  }

  /**
   * Magnitudes near gravity give deltas near zero, so the sum decays by 0.9 per event. A jolt from
   * 9.8 to 24.8 adds 15, which passes 13 at sensitivity 3 but not 17 at sensitivity 1.
   */
  private final SensorEventListener sensorListener = new SensorEventListener() {

    @Override
    public void onSensorChanged(SensorEvent se) {
      float x = se.values[0];
      float y = se.values[1];
      float z = se.values[2];

      lastAcceleration = currentAcceleration;

      // Calculate the net force
      currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);

      // Calculate the change in acceleration
      float delta = currentAcceleration - lastAcceleration;

      // Calculating actual acceleration based on the current data
      shakeAcceleration = shakeAcceleration * 0.9f + delta;

      if (shakeAcceleration > shakeThreshold) {
        // Resetting the sum and both magnitudes makes one shake trigger once, and the next delta
        // starts from gravity.
        shakeAcceleration = 0.00f;
        currentAcceleration = SensorManager.GRAVITY_EARTH;
        lastAcceleration = SensorManager.GRAVITY_EARTH;
        showShakeDialog();
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };

  @Override
  public void onPermissionGranted(String permission, int requestCode) {
    // Classification and screen lookup run when permission arrives, using the bound activity's
    // class.
    final FeedbackEnum feedbackEnum = classifyFeedback(activity.getClass());

    GAScreen gaScreenEnum = GAScreen.findScreen(activity.getClass());

    // Null when no analytics screen matches the activity, and the actions then leave out the
    // gascreen extra.
    final String gaScreen = gaScreenEnum != null ? gaScreenEnum.name() : null;

    // With screenshots enabled, the feedback screen opens only after the capture reports it was
    // saved.
    if (screenshotEnabled) {
      ScreenshotLauncher.captureScreenshot(activity, screenshotFile, new ScreenshotCallback() {

        @Override
        public void onScreenshotSaved(String uri) {
          launchFeedback(feedbackEnum, gaScreen, true);
        }
      });
    } else {
      launchFeedback(feedbackEnum, gaScreen, false);
    }
  }

  @Override
  public void onPermissionDenied(String permission, int requestCode) {
    // A denial only logs; no feedback screen is opened.
    Logger.debug("ShakeManager", "Write Storage permissions needed to send feedback");
  }

  @Override
  public String getRationaleMessage(String permission, int requestCode) {
    return T.permissionsDetails.shakeFeedbackStorage;
  }

  @Override
  public String getNeverAskAgainMessage(String permission, int requestCode) {
    return T.permissionsDetails.shakeFeedbackStorageNeverAskAgain;
  }
}
