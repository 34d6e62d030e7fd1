/*
 * Watches the accelerometer for a shake on one BaseActivity and, when it detects one, offers a
 * dialog that can lead to a per-screen feedback screen. Readings flow from shakeListener into
 * showShakeDialog. The positive button asks for storage permission, onPermissionGranted optionally
 * captures a screenshot, and dispatchFeedback hands off to the FeedbackAction chosen by
 * resolveFeedbackType. The target activity classes and the class lists are static, shared by every
 * manager and set through the static setters; the excluded, ralvetor and payments lists must be
 * set before any manager checks its screen. The AppSession shake-feedback config gates each step
 * and supplies the sensitivity, timing and screenshot settings.
 */
package shake.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.ShakeFeedbackDao;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.AppInfo;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.shake.FeedbackEnum;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import com.cynovia.common.ui.common.BottomDialog;
import app.log.Logger;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.screenshot.ScreenshotLauncher;
import com.cynovia.common.util.screenshot.ScreenshotCallback;
import app.session.AppSession;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

@Instrumented
public class ShakeFeedbackManager implements PermissionCallback {

    /**
     * A fixed screenshot location in the app's external Pictures directory; because it is static,
     * it is built when the class loads, which needs PhoenixApplication.getInstance() to be
     * available at that time.
     */
    public static final File screenshotFile = new File(PhoenixApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.jpg");
    /**
     * Target activity classes for the intent-based actions; each stays null until its static
     * setter runs, and until then the matching action logs an error instead of launching.
     */
    static Class<?> lormeTixActivity;
    static Class<?> paymentsFeedbackActivity;
    static Class<?> applicationFeedbackActivity;
    /**
     * Activity classes that resolveFeedbackType routes to each feedback type, checked in the order
     * excluded, ralvetor, payments, loyalty.
     */
    private static List<Class<?>> excludedClasses;
    private static List<Class<?>> ralveTorClasses;
    private static List<Class<?>> paymentsClasses;
    private static List<Class<?>> loyaltyClasses;
    /**
     * The screen this manager serves; it is package-visible so the actions can start activities
     * from it.
     */
    BaseActivity activity;
    private SensorManager sensorManager;
    // previous acceleration including gravity
    private float previousMagnitude;
    // current acceleration including gravity
    private float lastMagnitude;
    // acceleration interpreted as level of shaking
    private float accelerationLevel;
    /**
     * Set while a shake dialog is up so further shakes do not stack a second one; each button and
     * the auto-dismiss timer clear it.
     */
    private boolean dialogShowing = false;
    /**
     * Copied from the config only in startShakeDetection, so it stays false when only the
     * constructor registered the sensor.
     */
    private boolean screenshotEnabled = false;


    /**
     * Compared against accelerationLevel; registerSensor replaces this starting value from the
     * configured sensitivity.
     */
    private int shakeThreshold = 13;
    
    /**
     * Each action is an inner instance bound to this manager and reused across shakes;
     * dispatchFeedback overwrites its gaScreen and screenshotFlag before every perform call.
     */
    private FeedbackAction loyaltyAction = new LormeTixAction(this);
    private FeedbackAction applicationAction = new ApplicationFeedbackAction(this);
    private FeedbackAction ralveTorAction = new RalveTorFeedbackAction(this);
    private FeedbackAction paymentsAction = new PaymentsFeedbackAction(this);

    public ShakeFeedbackManager(BaseActivity activity) {
        this.activity = activity;

        // Registration needs a loaded config with a shake-feedback section and the feature flag
        // on; the null checks come first because the later calls dereference those values.
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getShakeFeedback() != null && AppSession.isFeatureEnabled(FeatureEnum.ShakeFeedback)) {
            if (!AppSession.getLocalConfig().getShakeFeedback().getIsDisabled() && !isExcludedScreen()) {
                registerSensor(activity);
            }
        }
    }

    private final SensorEventListener shakeListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int acc) {

        }

        // Receives accelerometer values in m/s²; onAccuracyChanged stays empty because accuracy
        // plays no part in detection.
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            previousMagnitude = lastMagnitude;
            // The total magnitude includes gravity and is about 9.81 at rest in any orientation,
            // so only the change between readings matters.
            lastMagnitude = (float) Math.sqrt((double) (x * x + y * y + z * z));
            float delta = lastMagnitude - previousMagnitude;
            // A decaying sum of changes: each step keeps 90% of the old level and adds the new
            // delta. From rest, a reading of magnitude 25 gives a delta of about 15.19 and a level
            // of 15.19, above the default threshold of 13. With a threshold of 17 nothing fires,
            // and a following reading of 9.8 drops the level to about 13.67 − 15.2 ≈ −1.5.
            accelerationLevel = accelerationLevel * 0.9f + delta;
            if (accelerationLevel > shakeThreshold) {
                // Resetting to standard gravity makes the next delta start from rest, so the level
                // left over from one shake cannot set off a second dialog straight away.
                accelerationLevel = 0.0f;
                lastMagnitude = 9.80665f;
                previousMagnitude = 9.80665f;
                showShakeDialog();
            }
        }
    };

    /**
     * Synchronized together with the dialogShowing check so that two triggers racing on one
     * manager cannot both pass the guard.
     */
    private synchronized void showShakeDialog() {
        boolean showShakeFeedback = !isExcludedScreen() && !dialogShowing;
        // The config is checked again here because the user may have disabled shake feedback after
        // the sensor was registered.
        showShakeFeedback &= AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getShakeFeedback() != null && !AppSession.getLocalConfig().getShakeFeedback().getIsDisabled();

        if (showShakeFeedback) {
            dialogShowing = true;
            Vibrator v = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            v.vibrate(200);

            GenericDialogParam dialogParam = new GenericDialogParam();
            dialogParam.setDialogTitle(T.shakeFeedback.dialogTitle);
            dialogParam.setDialogText(T.shakeFeedback.dialogMessage);
            // The dialog is not cancelable, so only a button or the auto-dismiss timer clears
            // dialogShowing.
            dialogParam.setCancelable(false);
            dialogParam.setDialogPositiveButtonText(T.shakeFeedback.goToFeedbackButton);
            dialogParam.setDialogNeutralButtonText(T.shakeFeedback.neverShowAgainButton);
            dialogParam.setDialogNegativeButtonText(T.shakeFeedback.notNowButton);

            final BottomDialog dialog = new BottomDialog(activity, dialogParam, activity);

            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_ENTER(v);
                    try {
                        // Only starts the permission request; the feedback screen opens later from
                        // onPermissionGranted, not from this click.
                        requestStoragePermission();
                        dialogShowing = false;
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });

            dialog.setNeutralClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_ENTER(v);
                    try {
                        // The neutral button is the never-show-again choice: it persists the
                        // disabled flag and stops the sensor.
                        disableShakeFeedback();
                        dialogShowing = false;
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });

            dialog.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_ENTER(v);
                    try {
                        dialogShowing = false;
                    } finally {
                        Callback.onClick_EXIT();
                    }
                }
            });

            dialog.show();

            // The delay is the configured auto-dismiss time in seconds times 1000L, giving
            // milliseconds; for example, 10 gives 10000 ms. Handler() posts to the looper of the
            // thread that shows the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A dialog that a button closed has left the screen; a newer one keeps its flag.
                    if (dialog.getParent() != null) {
                        dialog.dismiss();
                        dialogShowing = false;
                    }
                }
            }, AppSession.getLocalConfig().getShakeFeedback().getAutoDismissTime() * 1000L);
        }
    }

    private void disableShakeFeedback() {
        // The in-memory flag is set first so that showShakeDialog and startShakeDetection see it
        // at once, before the background database write finishes.
        AppSession.getLocalConfig().getShakeFeedback().setIsDisabled(true);
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                new ShakeFeedbackDao().createOrUpdate(AppSession.getLocalConfig().getShakeFeedback());
                return null;
            }

        });
        unregisterSensor();
    }

    /**
     * Returns an "OS Version: …" line ending in a newline when AppInfo reports a version, and no
     * text otherwise.
     */
    public static String buildDeviceInfo(String email) {
        StringBuilder sb = new StringBuilder();


        if (AppInfo.getOsVersion() != null) {
            sb.append("OS Version: " + AppInfo.getOsVersion());
            sb.append("\n");
        }

        return sb.toString();
    }

    public static void setLormeTixActivityClass(Class<?> loyaltyActivity) {
        lormeTixActivity = loyaltyActivity;
    }

    public static void setPaymentsFeedbackActivityClass(Class<?> paymentsActivity) {
        paymentsFeedbackActivity = paymentsActivity;
    }

    public static void setAppFeedbackActivityClass(Class<?> appActivity) {
        applicationFeedbackActivity = appActivity;
    }

    public static void setExcludedClasses(List<Class<?>> classes) {
        excludedClasses = classes;
    }

    public static void setRalveTorClasses(List<Class<?>> classes) {
        ralveTorClasses = classes;
    }

    public static void setPaymentsClasses(List<Class<?>> classes) {
        paymentsClasses = classes;
    }

    /**
     * The base class for the four actions: dispatchFeedback fills gaScreen and screenshotFlag,
     * then calls perform.
     */
    class FeedbackAction {
        String gaScreen;
        Boolean screenshotFlag;

        FeedbackAction() {
        }

        void perform() {
            // throw null raises a NullPointerException, so every action has to override perform.
            throw null;
        }
    }

    /**
     * The lists are tested in a fixed order, so a class that appears in several lists takes the
     * first match: excluded beats ralvetor, ralvetor beats payments, and so on. No match yields
     * ApplicationFeedback. Matching is by exact class, so a subclass of a listed activity does not
     * match.
     */
    private FeedbackEnum resolveFeedbackType(Class<?> cls) {
        if (excludedClasses.contains(cls)) {
            return FeedbackEnum.ExcludedFeedback;
        }

        if (ralveTorClasses.contains(cls)) {
            return FeedbackEnum.RalveTorFeedback;
        }

        if (paymentsClasses.contains(cls)) {
            return FeedbackEnum.PaymentsFeedback;
        }

        // no setter assigns this list, so it may still be null
        if (loyaltyClasses != null && loyaltyClasses.contains(cls)) {
            return FeedbackEnum.LormeTix;
        }

        return FeedbackEnum.ApplicationFeedback;
    }

    private void registerSensor(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(shakeListener, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // Starting both magnitudes at standard gravity rather than 0 keeps the first resting
        // reading from adding about 9.8 to the level.
        accelerationLevel = 0.0f;
        lastMagnitude = 9.80665f;
        previousMagnitude = 9.80665f;

        // Higher sensitivity values lower the threshold: 1 gives 17, 2 gives 15, 3 gives 13, and
        // any other value falls back to 15.
        switch (AppSession.getLocalConfig().getShakeFeedback().getSensitivity()) {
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
        }
    }

    private boolean isExcludedScreen() {
        FeedbackEnum feedbackType = resolveFeedbackType(activity.getClass());
        return feedbackType == FeedbackEnum.ExcludedFeedback;
    }

    /**
     * Each case writes the shared action's fields before perform, because the same objects serve
     * every shake. ExcludedFeedback opens nothing, and the default branch covers
     * ApplicationFeedback.
     */
    private void dispatchFeedback(FeedbackEnum feedbackType, String gaScreen, boolean screenshotFlag) {
        switch (feedbackType) {
            case LormeTix:
                loyaltyAction.gaScreen = gaScreen;
                loyaltyAction.screenshotFlag = screenshotFlag;
                loyaltyAction.perform();
                return;
            case PaymentsFeedback:
                paymentsAction.screenshotFlag = screenshotFlag;
                paymentsAction.gaScreen = gaScreen;
                paymentsAction.perform();
                return;
            case RalveTorFeedback:
                ralveTorAction.gaScreen = gaScreen;
                ralveTorAction.screenshotFlag = screenshotFlag;
                ralveTorAction.perform();
                return;
            case ExcludedFeedback:
                return;
            default:
                applicationAction.gaScreen = gaScreen;
                applicationAction.screenshotFlag = screenshotFlag;
                applicationAction.perform();
                return;
        }
    }

    public void unregisterSensor() {
        // Uses the same conditions as registration, so on an excluded screen or with the feature
        // off this does nothing; the sensorManager check covers a manager whose sensor was never
        // registered.
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getShakeFeedback() != null &&
                !isExcludedScreen() && AppSession.isFeatureEnabled(FeatureEnum.ShakeFeedback)) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(shakeListener);
            }
        }
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // The type and analytics screen are resolved when permission arrives, from this manager's
        // activity class; a screen unknown to GAScreen gives a null name, which the actions then
        // leave off the intent.
        final FeedbackEnum feedbackType = resolveFeedbackType(this.activity.getClass());
        GAScreen entry = GAScreen.findScreen(activity.getClass());
        final String gaScreen = entry != null ? entry.name() : null;

        // With screenshots on, dispatch waits for onScreenshotSaved and passes true; otherwise it
        // dispatches at once with false.
        if (ShakeFeedbackManager.this.screenshotEnabled) {
            ScreenshotLauncher.captureScreenshot(this.activity, screenshotFile, new ScreenshotCallback() {
                @Override
                public void onScreenshotSaved(String path) {
                    ShakeFeedbackManager.this.dispatchFeedback(feedbackType, gaScreen, true);
                }
            });
        } else {
            ShakeFeedbackManager.this.dispatchFeedback(feedbackType, gaScreen, false);
        }
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode) {
        // A denial only logs; the button already cleared dialogShowing, so the next shake can
        // offer the dialog again.
        Logger.logInfo("ShakeManager", "Write Storage permissions needed to send feedback");
    }

    @Override
    public String getRationaleMessage(String permission, int requestCode) {
        return T.permissionsDetails.shakeFeedbackStorage;
    }

    @Override
    public String getNeverAskAgainMessage(String permission, int requestCode) {
        return T.permissionsDetails.shakeFeedbackStorageNeverAskAgain;
    }

    public void startShakeDetection() {
        // Uses the same gates as the constructor; on success it refreshes screenshotEnabled from
        // the config on every call and registers the listener.
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getShakeFeedback() != null &&
                !isExcludedScreen() && AppSession.isFeatureEnabled(FeatureEnum.ShakeFeedback)) {
            boolean enabled = !AppSession.getLocalConfig().getShakeFeedback().getIsDisabled();
            if (enabled) {

                screenshotEnabled = AppSession.getLocalConfig().getShakeFeedback().getScreenshot();

                // When sensorManager already exists, registerSensor is skipped, so the magnitudes,
                // level and threshold keep their earlier values.
                if (sensorManager == null) {
                    registerSensor(activity);
                }
                sensorManager.registerListener(shakeListener, sensorManager
                                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    private void requestStoragePermission() {
        // Passes this manager as the PermissionCallback whose onPermissionGranted carries on the
        // feedback flow.
        activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 543, this);
    }
}
