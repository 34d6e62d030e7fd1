/*
 * Most lifecycle callbacks are final here: they combine logging, crash-reporting breadcrumbs and
 * calls to registered ActivityLifecycleListener helpers, then call a protected *Base hook that
 * subclasses override and that calls the real framework method. Static fields shared by all
 * instances track the resumed activity and at most one pending Intent: startActivity parks a
 * launch when this activity is not running and none is resumed, and the next onResume fires it,
 * then finishes if finish was called meanwhile. onCreate reloads startup data when translations or
 * the session are missing and falls back to the splash screen when that reload throws
 * SQLException.
 */
package com.cynovia.common.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorActivity;
import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.NavigationUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.TranslationLoader;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.business.StartupTaskRunner;

import app.log.Logger;
import app.log.NetworkMonitor;
import app.log.TraceLogger;

import app.permissions.PermissionCallback;
import app.permissions.PermissionManager;

import app.session.AppEnvironment;
import app.session.AppSession;

import com.cynovia.common.util.ActivityLifecycleListener;
import com.cynovia.common.ui.common.DialogListener;

import shake.feedback.ShakeFeedbackManager;

import events.EventBusProvider;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends MGActivity implements NetworkMonitor.NetworkListener {

    /**
     * Set in onResume and cleared in onPause only when it still points at this instance, so a
     * later-resumed activity is not wiped by an older one's pause.
     */
    private static BaseActivity currentActivity;          /* For checking activity alive */
    /**
     * Must be set through setSplashScreenClass before onCreate hits a reload failure, or that path
     * throws.
     */
    private static Class<?> splashScreenClass;            /* For re-launching application */
    /**
     * Single pending launch shared by every activity; a second deferred start overwrites the
     * first.
     */
    private static Intent delayedIntent;
    /**
     * Set when finish is called while a launch is pending; the next onResume that fires the launch
     * finishes and resets it.
     */
    private static boolean finishDelayed;
    private static Class<?> returnClass;

    /**
     * Created lazily by requestPermission; permission results arriving before then are dropped.
     */
    private PermissionManager permissionHandler;
    /**
     * When false, onBackPressed does nothing at all, not even hide the keyboard.
     */
    protected boolean backPressEnabled = true;
    protected boolean loggedOutScreen;
    /**
     * Only created when a global config exists at onCreate, so every use is null-checked.
     */
    protected ShakeFeedbackManager sessionHelper;

    /**
     * Per-instance helpers notified in insertion order from each forwarding callback; adding or
     * removing one from inside a callback would make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    private List< ActivityLifecycleListener > activityListeners = new ArrayList<>();

    protected final void addActivityHelper(ActivityLifecycleListener helper) {
        activityListeners.add(helper);
    }

    protected final void removeActivityHelper(ActivityLifecycleListener helper) {
        activityListeners.remove(helper);
    }


    /**
     * Only changed through setWasInBackground; onRestart reads it to decide whether to report a
     * return to the foreground.
     */
    private boolean wasInBackground = false;
    /**
     * Time and intent of the last launch, used by startActivity to drop a repeat within two
     * seconds.
     */
    private long lastStartTime;
    private Intent lastStartIntent;


    /**
     * Calls the framework onCreate; overrides must call super, as Android throws if onCreate
     * returns without it.
     */
    protected void onCreateBase( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        CrashReporting.getInstance().recordScreen(getClass().getSimpleName());
    }

    /**
     * Returns null both when the extra is absent and when reading it throws; failures are logged
     * and reported as an Exception event.
     */
    public DeepLinking getDeepLinking() {
        try {
            return getIntent().getParcelableExtra("DeepLinking");
        } catch ( Exception e ) {
            Logger.logException("BaseActivity", "Exception in getDeepLinking()", e);

            Map< String, Object > additionalParams = new HashMap<>();
            additionalParams.put("ExceptionName", "getDeepLinking");
            CrashReporting.getInstance().recordEvent(additionalParams, "Exception", "Exception");
        }

        return null;
    }

    /**
     * Sets the status bar background color to black
     */
    public void configureStatusBar() {
        // The system-bar flag must be on and translucency off for setStatusBarColor to take
        // effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Listeners see every touch before the view hierarchy does.
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onDispatchTouchEvent(this, event);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        // With a launch still pending, the finish is postponed until an onResume fires that
        // launch.
        if(delayedIntent != null) {
            logActivity("finish delayed");
            finishDelayed = true;
        } else {
            logActivity("finish");
            super.finish();
        }
    }

    @Override
    public Intent getIntent() {
        Looper.myLooper();
        Looper.getMainLooper();

        return super.getIntent();
    }

    public void hideKeyboard(View view) {
        if(view == null) { return; }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /* Overridden parent methods */


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Listeners get only the request and result codes, not the returned data.
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onActivityResult(this, requestCode, resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Result 888 on request 777 is passed up the stack: this activity returns 888 and
        // finishes, so in HomeActivity then A then B, B's 888 closes A, and HomeActivity receives
        // it but stays open.
        if ( 777 == requestCode ) {
            if ( 888 == resultCode && !( this instanceof HomeActivity ) ) {
                setResult(888);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //back press is controlled
        if(backPressEnabled) {
            // A throwaway View stands in when nothing has focus, so hideKeyboard does not return
            // early.
            View view = getCurrentFocus();
            if (view == null) {
                view = new View(this);
            }
            hideKeyboard(view);

            super.onBackPressed();
        }
    }

    /**
     * Final: subclasses set up in onCreateBase, which runs after the status bar, reload, hardware
     * acceleration and network listener steps and before the listeners' onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onCreate( Bundle savedInstanceState ) {
        logActivity("onCreate");

        if (AppSession.getGlobalConfig() != null)
        {
            sessionHelper = new ShakeFeedbackManager(this);
        }

        // EventBus rejects a registered class with no @Subscribe method; the onCmbApiEvent handler
        // gives every subclass one.
        EventBusProvider.getDefault().register(this);
        CrashReporting.getInstance().addBreadcrumb("activity.onCreate " + getClass().getSimpleName() + " " + NavigationUtils.describeIntent(getIntent()));

        configureStatusBar();

        // Reloads startup data synchronously on the main thread when translations or the session
        // are missing.
        if ( shouldReloadMemoryObjects() ) {
            Logger.logInfo("BaseActivity", "isReloadMemoryObjects");
            try {
                StartupTaskRunner.runAllOnMainThread();
                Logger.logInfo("BaseActivity", "after ReloadMemoryObjects: CommonConfig = " + (AppSession.getGlobalConfig() != null) );
            } catch ( SQLException e ) {
                Logger.logException("BaseActivity", "EXCEPTION! after ReloadMemoryObjects", e);
                // super.onCreate still has to run before finishing, and the pending launch is
                // cleared so the finish below takes effect at once instead of being postponed.
                onCreateBase(savedInstanceState);
                if ( splashScreenClass == null ) {
                    throw new RuntimeException("splashScreenClass should be set in Application Class!");
                }
                delayedIntent = null;
                startActivity(new Intent(this, splashScreenClass));
                finish();
                return;
            }
        }

        // Hardware acceleration is forced on for every device except Android 5.0 on a Nexus 5.
        if( !isAndroid5Nexus5() ) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        //register the network listener
        NetworkMonitor.addListener(this);

        onCreateBase(savedInstanceState);

        // Listeners run after the subclass's onCreateBase.
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onCreate(this);
        }


    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onDestroy() {
        // Undoes the EventBus and network listener registrations from onCreate before the
        // framework onDestroy runs in onDestroyBase.
        logActivity("onDestroy");

        EventBusProvider.getDefault().unregister(this);
        CrashReporting.getInstance().addBreadcrumb("activity.onDestroy " + getClass().getSimpleName() + " " + NavigationUtils.describeIntent(getIntent()));

        //remove the network listener
        NetworkMonitor.removeListener(this);

        onDestroyBase();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean returnVoid = false;

        // QA builds only: volume up reloads translations with labels shown, volume down without,
        // and both keys are consumed; everything else goes to the framework.
        if ( AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.QA ) {
            if ( keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
                TranslationLoader.loadTranslations(true);
                Toast.makeText(PhoenixApplication.getInstance(), "Show Labels activated", Toast.LENGTH_LONG).show();
                returnVoid = true;
            } else if ( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ) {
                TranslationLoader.loadTranslations(false);
                Toast.makeText(PhoenixApplication.getInstance(), "Show Labels disabled", Toast.LENGTH_LONG).show();
                returnVoid = true;
            }
        } else {
            returnVoid = false;
        }

        return returnVoid || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getDeepLinking and the breadcrumbs see the new extras.
        setIntent(intent);
        CrashReporting.getInstance().addBreadcrumb("activity.onNewIntent " + NavigationUtils.describeIntent(intent));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onPause() {
        // Stops the shake sensor and releases currentActivity before the listeners and the
        // framework pause.
        logActivity("onPause");

        if(sessionHelper != null)
            sessionHelper.unregisterSensor();

        if ( currentActivity == this ) {
            currentActivity = null;
        }

        CrashReporting.getInstance().addBreadcrumb("activity.onPause " + getClass().getSimpleName() + " " + NavigationUtils.describeIntent(getIntent()));

        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onPause(this);
        }

        onPauseBase();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        // Results go only to the lazily made PermissionManager; the framework handler is not
        // called.
        if ( permissionHandler != null ) {
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onRestart() {
        // Not final: the foreground event and onForeground hook fire only when
        // setWasInBackground(true) was called earlier.
        logActivity("onRestart, wasInBackground=" + wasInBackground);

        if(wasInBackground) {
            // Track app in foreground GA Event
            GAScreen.Foreground.send();
            onForeground();
        }

        onRestartBase();
    }

    @Override
    protected final void onResume() {
        logActivity("onResume");
        CrashReporting.getInstance().addBreadcrumb("activity.onResume " + getClass().getSimpleName() + " " + NavigationUtils.describeIntent(getIntent()));

        // A pending launch takes over this resume: the framework onResume runs, the intent starts,
        // and currentActivity, screen view, deep link, listeners and shake detection are all
        // skipped this time.
        if(delayedIntent != null) {
            logActivity("delayedIntent firing.. " + NavigationUtils.describeIntent(delayedIntent));
            super.onResume();
            startActivity(delayedIntent);
            // Cleared before finish so finish acts immediately rather than postponing again.
            delayedIntent = null;
            if(finishDelayed) {
                finish();
                finishDelayed = false;
            }
            return;
        }
        // Reached only when no launch was pending.
        currentActivity = this;

        // Send GA Event
        sendScreenView();

        //when activity is resumed to handle Urban Airship Deep Linking
        DeepLinking deepLinking = getDeepLinking();
        // Runs on every resume while the DeepLinking extra stays on the intent; clearDeepLinkExtra
        // stops repeats.
        if ( deepLinking != null ) {
            handleDeepLink(deepLinking);
        }

        TraceLogger.logSilently(getClass().getSimpleName() + ".resume() start");
        onResumeBase();
        TraceLogger.logSilently(getClass().getSimpleName() + ".resume() end");

        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onResume(this);
        }

        //start the shake detection
        if (AppSession.getGlobalConfig() != null && sessionHelper != null)
        {
            // Shake detection restarts on each resume and its sensor is unregistered in onPause.
            sessionHelper.startShakeDetection();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onStart() {
        // Listeners are told before the framework onStart, unlike onCreate and onResume where they
        // run after.
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onStart(this);
        }

        onStartBase();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onStop() {
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onStop(this);
        }

        onStopBase();
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        for ( ActivityLifecycleListener listener : activityListeners ) {
            listener.onWindowFocusChanged(this, hasFocus);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    public void showNoInternetHeaderIfNoNetwork( View container ) {
        if ( !NetworkMonitor.isOnline() ) {
            NoInternetViews.showNoInternetHeader(container);
        }
    }

    @Override
    public void startActivity( Intent intent ) {
        // Drops a start whose described intent equals the previous one within 2000 ms; for example
        // a repeat at 1500 ms is ignored and one at 2500 ms goes through. lastStartTime starts at
        // 0, so the first call skips the comparison.
        if(System.currentTimeMillis() - lastStartTime < 2000) {
            // Less than two seconds since lastStart
            if(NavigationUtils.describeIntent(intent).equals(NavigationUtils.describeIntent(lastStartIntent))) {
                logActivity("Ignoring second start of " + NavigationUtils.describeIntent(intent));
                return;
            }
        }

        // If this activity is not running but another one is resumed, the intent is neither
        // started nor kept.
        if(isStateRunning()) {
            logActivity("startActivity intent=" + NavigationUtils.describeIntent(intent));
            // Recorded before the launch, so even a failed start counts toward the two-second
            // repeat check.
            lastStartTime = System.currentTimeMillis();
            lastStartIntent = intent;
            try {
                super.startActivity(intent);
            } catch ( ActivityNotFoundException e ) {
                // A missing target activity is logged and swallowed.
                Logger.logException("BaseActivity", "Error in startActivity()", e);
            }
        } else if(!hasCurrentActivity()) {
            logActivity("startActivity delayed, intent=" + NavigationUtils.describeIntent(intent));

            /*
                Delay the intent launch until an activity is resumed.
                    - Only done when there is no current activity.
             */
            delayedIntent = intent;
        }
    }

    /**
     * Checks if there is a valid network connection available.
     *
     * @param nda Callback called when user clicks on the No Internet dialog options.
     * @return True or false for valid network connection.
     */
    public boolean checkInternetWithDialog(DialogListener nda) {
        if (!NetworkMonitor.isOnline()) {
            DialogUtils.showNoInternetDialog(this, nda);
            return false;
        }

        return true;
    }

    /**
     * Perform checking for specific permission
     *
     * @param permission of the manifest which need to be requested
     * @param requestcode which will be returned via request callback to identify the request once it's done
     * @param permissioncallback user to call, one it's done
     */
    public final void requestPermission ( String permission, int requestcode, PermissionCallback permissioncallback ) {
        // The manager is created on first use and reused for every later request and its result.
        if ( this.permissionHandler == null ) {
            permissionHandler = new PermissionManager(this);
        }

        permissionHandler.checkPermission(permission, requestcode, permissioncallback);
    }


    /* Static methods */


    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public static Class<?> getReturnClass() {
        return returnClass;
    }

    public static Class<?> getSplashScreenClass() {
        return splashScreenClass;
    }

    /**
     * Prefix match, so releases 5.0, 5.0.1 and 5.0.2 all count, on a model named Nexus 5 in any
     * letter case.
     */
    public static boolean isAndroid5Nexus5() {
        return Build.VERSION.RELEASE.startsWith("5.0") && Build.MODEL.equalsIgnoreCase("Nexus 5");
    }

    public static boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    public static void setReturnClass( Class<?> returnClass ) {
        BaseActivity.returnClass = returnClass;
    }

    public static void setSplashScreenClass( Class<?> splashScreenClass ) {
        BaseActivity.splashScreenClass = splashScreenClass;
    }


    /* Subscriptions */


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onCmbApiEvent( CmbApi onlineInstantSubscriptionData ) {

    }


    /**
     * Removing the extra stops onResume from handling the same deep link again.
     */
    public void clearDeepLinkExtra() {
        getIntent().removeExtra("DeepLinking");
    }

    /**
     * Overrides must call super so the framework onDestroy still runs.
     */
    protected void onDestroyBase() {
        super.onDestroy();
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {
    }


    public void onTagChanged( String newTag ) {

    };

    public void setWasInBackground(boolean wasInBackground) {
        this.wasInBackground = wasInBackground;
    }

    /**
     * Shows a <code>CpErrorActivity</code> for the given error.
     *
     * @param error {@code CpError} object indicating what error is shown.
     */
    public void showPaymentError( CpError error ) {
        CpErrorActivity.start(this, error);
    }

    /**
     * Shows the message in an alert dialog.
     */
    public void displayError(String message) {
        DialogUtils.showAlert(this, message);
    }

    /**
     * Reads the static pending launch, so it reflects a start deferred by any activity.
     */
    public boolean hasDelayedIntent() {
        return delayedIntent != null;
    }

    public void setBackPressEnabled( boolean backPressEnabled ) {
        this.backPressEnabled = backPressEnabled;
    }

    /**
     * Same check with no dialog listener.
     */
    public boolean checkInternet() {
        return checkInternetWithDialog(null);
    }

    /**
     * Subclasses may override to skip or force the startup reload in onCreate.
     */
    protected boolean shouldReloadMemoryObjects() {return !TranslationLoader.isLoaded() || AppSession.isSessionIncomplete();}
    protected void handleDeepLink ( DeepLinking dp ) {
        //In case deep linking is needed for the activity
    }

    protected void logWithTag( String message) {
        Logger.logInfo(this.getClass().getSimpleName(), message);
    }

    /**
     * Logs under the shared Activity tag, prefixed with the class name; logWithTag uses the class
     * name as the tag instead.
     */
    protected void logActivity( String message ) {
        Logger.logInfo("Activity", this.getClass().getSimpleName() + " : " + message);
    }

    /**
     * Hook called from onRestart when the activity comes back after setWasInBackground(true).
     */
    protected void onForeground() {
    }

    /**
     * Each *Base hook forwards to the framework method; an override that skips super breaks that
     * lifecycle step, which Android reports by throwing.
     */
    protected void onPauseBase() {
        super.onPause();
    }

    protected void onRestartBase() {
        super.onRestart();
    }

    protected void onResumeBase() {
        super.onResume();
    }

    protected void onStartBase() {
        super.onStart();
    }

    protected void onStopBase() {
        super.onStop();
    }

    /**
     * Override this to send a GA page view. The default implementation will track the activity's class name.
     */
    protected void sendScreenView() {
        // Reports the concrete subclass, not BaseActivity.
        GAScreen.sendScreenClass(this.getClass());
    }
}
