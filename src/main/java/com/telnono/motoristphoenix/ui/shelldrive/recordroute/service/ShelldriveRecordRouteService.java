/*
 * Records a driving route in a started foreground service and streams live statistics to the
 * screen that launched it. The static start method passes a Messenger to onStartCommand, which
 * creates a route through RouteRepository and then starts continuous location updates. Each
 * accepted fix is saved and adds to the distance, point count and top speed, and each real fix is
 * sent back through broadcastLocation. Manual and automatic pause state, and the pause timer, are
 * static and shared with the statics called from the UI. finishRoute stops the updates, checks the
 * route, then saves and uploads it, and the service stops itself once the result callback
 * completes.
 */
package com.telnono.motoristphoenix.ui.shelldrive.recordroute.service;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.telnono.motoristphoenix.business.challenge.RouteRepository;
import com.telnono.motoristphoenix.business.challenge.RouteUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingItem;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingRouteResult;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.ui.shelldrive.util.FixedSizeQueue;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.MockLocationUtils;
import location.LocationListenerAdapter;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.location.ContinuousLocationSupplier;
import com.cynovia.mgcommon.common.listener.ErrorListener;
import com.cynovia.mgcommon.db.listener.DbCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Date;

public class ShelldriveRecordRouteService extends Service {

    /**
     * Pause bookkeeping is static so the UI can pause or resume without holding a service
     * reference; onDestroy resets all of it except autoPaused.
     */
    static boolean paused = false;
    /**
     * True only when the current pause came from the auto-pause timer, so checkAutoResume never
     * ends a manual pause.
     */
    private static boolean autoPaused = false;
    /**
     * Sum in milliseconds of finished pauses; a pause still in progress is added only when
     * broadcasting or resuming.
     */
    static Long totalPauseDuration = 0L;
    private static Long pauseStartTime;
    private static boolean running = false;
    /**
     * Set in onCreate and cleared in onDestroy; the static entry points act on the running service
     * through it.
     */
    private static ShelldriveRecordRouteService instance;
    ContinuousLocationSupplier locationListener;
    ShelldriveRoute currentRoute;
    /**
     * Sliding window of the last four accepted fixes, used for filtered speed, acceleration and
     * the distance step of the newest point.
     */
    FixedSizeQueue<ShelldriveLocation> recentLocations = new FixedSizeQueue<>(4);
    long startTime;
    int pointCount;
    /**
     * Gross distance including the gap jumped over each pause; subtract pauseDistance to get the
     * driven distance.
     */
    float totalDistance;
    /**
     * Distance of the first accepted step after each pause, which covers ground travelled while
     * paused.
     */
    float pauseDistance = 0;
    float maxSpeed;
    private Messenger messenger;
    private ValueHolder<LocationListenerAdapter> routeListener;
    private static CountDownTimer pauseTimer;
    /**
     * Set while paused so that the first accepted step after resuming goes into pauseDistance.
     */
    boolean pendingPauseDistance = false;
    /**
     * Stays true on API 23 until a fix reports speed; see the fix handling in onStartCommand.
     */
    boolean awaitingFirstFix = true;
    /**
     * One-shot flag: broadcastLocation sends it true once and then clears it.
     */
    boolean marshmallowGpsIssue = false;

    /**
     * Built once and reused, so a changed timeout in the config only takes effect after the
     * process restarts.
     */
    private static void initPauseTimer() {
        if (pauseTimer == null) {
            int timeout = 10;
            if (AppSettings.getConfig() != null && AppSettings.getConfig().getShelldrive() != null) {
                timeout = AppSettings.getConfig().getShelldrive().getAutoPauseResumeNoLocationUpdateTreshold();
            }
            // The config threshold is in seconds, so the default of 10 gives a 10,000 ms
            // countdown; ticks are ignored.
            pauseTimer = new CountDownTimer(timeout * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The timer runs only while auto pause is enabled, but the checks are repeated
                    // because settings or pause state may have changed during the countdown.
                    if (instance != null && !paused && isAutoPauseResumeEnabled()) {
                        pauseOrResumeAuto(true, true);
                        // A null location still sends the totals and the new paused flag, so the
                        // screen shows the automatic pause at once.
                        instance.broadcastLocation(null);
                    }
                }
            };
        }
    }

    private static boolean isAutoPauseResumeEnabled() {
        return AppSettings.getPreferences() != null && AppSettings.getPreferences().getAutoPauseResume();
    }

    /**
     * The Messenger wraps the caller's Handler; onStartCommand reads it back to send each
     * ShelldriveRecordingItem to that Handler.
     */
    public static void start(Activity activity, Handler messageHandler) {
        Intent intent = new Intent(activity, ShelldriveRecordRouteService.class);
        intent.putExtra("messenger_bundle_key", new Messenger(messageHandler));
        intent.putExtra("activity_class_bundle_key", activity.getClass().getName());
        activity.startService(intent);
    }

    /**
     * Does nothing but clear running when no service instance exists, and the listener then gets
     * no callbacks.
     */
    public static void finishRoute(final Context ctx, final DbListener<ShelldriveRecordingRouteResult> listener) {
        if (instance != null) {
            final ShelldriveRecordRouteService service = instance;
            final DbCallback<ShelldriveRecordingRouteResult> dbListener = new DbCallback<ShelldriveRecordingRouteResult>() {
                @Override
                public void onSuccess(ShelldriveRecordingRouteResult response) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                }

                @Override
                public void onError(WebServiceFailure error) {
                    if (listener != null) {
                        ListenerUtil.fail(listener, error);
                    }
                }

                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    // Stopping here, after the outcome is reported, triggers onDestroy and resets
                    // the static pause state for the next recording.
                    ctx.stopService(new Intent(ctx, ShelldriveRecordRouteService.class));
                }
            };
            final ShelldriveRoute route = service.currentRoute;
            if (route != null) {
                route.setEndDate(new Date());
                // Resuming first folds the open pause into totalPauseDuration, so it is subtracted
                // from the duration checked below.
                if (paused) {
                    pauseOrResume(false);
                }
                service.stopLocationListener();
                // Clearing the route also makes any late fix fail the currentRoute check in the
                // location listener.
                service.currentRoute = null;
                // Active time is end minus start minus pauses: start 0, end 600,000 ms and 120,000
                // ms paused gives 480,000 ms, checked together with the driven distance and top
                // speed.
                if (RouteUtils.isValidRoute(route.getEndDate().getTime() - route.getStartDate().getTime() - totalPauseDuration, service.totalDistance - service.pauseDistance, service.maxSpeed)) {

                    RouteRepository.saveRoute(route, new DbCallback<ShelldriveRoute>() {
                        @Override
                        public void onSuccess(ShelldriveRoute response) {
                            // Reload the stored route by its Robbins id before checking and uploading it
                            RouteRepository.loadRoute(route.getRobbinsRouteId(), new DbCallback<ShelldriveRoute>() {
                                @Override
                                public void onSuccess(ShelldriveRoute savedRoute) {
                                    if (savedRoute != null) {
                                        // Pause time and rounded pause distance are set on the
                                        // reloaded copy, which is then uploaded or saved again.
                                        savedRoute.setPauseDuration(totalPauseDuration);
                                        savedRoute.setPauseDistance(Math.round(service.pauseDistance));
                                        if (!RouteUtils.isCheating(savedRoute)) {

                                            // An upload result goes to dbListener unchanged; a
                                            // route that fails the cheat check is saved again
                                            // instead and reported as CHEAT.
                                            RouteUtils.uploadRoute(savedRoute, true, new DbCallback<ShelldriveRecordingRouteResult>() {
                                                @Override
                                                public void onSuccess(ShelldriveRecordingRouteResult response) {
                                                    ListenerUtil.notifySuccess(dbListener, response);
                                                }

                                                @Override
                                                public void onError(WebServiceFailure error) {
                                                    ListenerUtil.notifyError((ErrorListener) dbListener, error);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    ListenerUtil.notifyComplete(dbListener);
                                                }
                                            });
                                        } else {
                                            RouteRepository.saveRoute(savedRoute, (DbListener<ShelldriveRoute>) new DbCallback<ShelldriveRoute>() {
                                                @Override
                                                public void onSuccess(ShelldriveRoute response) {
                                                    ListenerUtil.notifySuccess(dbListener, new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.CHEAT, null));
                                                }

                                                @Override
                                                public void onError(WebServiceFailure error) {
                                                    ListenerUtil.notifyError((ErrorListener) dbListener, error);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    ListenerUtil.notifyComplete(dbListener);
                                                }
                                            });
                                        }
                                    } else {
                                        // No stored route was found, so the caller gets a null
                                        // result and completion, which also stops the service.
                                        ListenerUtil.notifySuccess(dbListener, null);
                                        ListenerUtil.notifyComplete(dbListener);
                                    }
                                }

                                @Override
                                public void onError(WebServiceFailure error) {
                                    ListenerUtil.notifyError((ErrorListener) dbListener, error);
                                    ListenerUtil.notifyComplete(dbListener);
                                }
                            });
                        }

                        @Override
                        public void onStart() {
                            ListenerUtil.notifyStart(dbListener);
                        }

                        @Override
                        public void onError(WebServiceFailure error) {
                            ListenerUtil.notifyError((ErrorListener) dbListener, error);
                            ListenerUtil.notifyComplete(dbListener);
                        }
                    });
                } else {

                    // Routes failing the validity check are still saved but reported as TOO_SHORT.
                    RouteRepository.saveRoute(route, (DbListener<ShelldriveRoute>) new DbCallback<ShelldriveRoute>() {
                        @Override
                        public void onSuccess(ShelldriveRoute response) {
                            ListenerUtil.notifySuccess(dbListener, new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.TOO_SHORT, null));
                        }

                        @Override
                        public void onError(WebServiceFailure error) {
                            ListenerUtil.notifyError((ErrorListener) dbListener, error);
                        }

                        @Override
                        public void onComplete() {
                            ListenerUtil.notifyComplete(dbListener);
                        }
                    });
                }
            } else {
                // The route was never created, so there is nothing to save; the caller gets
                // TOO_SHORT at once.
                service.stopLocationListener();
                ListenerUtil.notifySuccess(dbListener, new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.TOO_SHORT, null));
                ListenerUtil.notifyComplete(dbListener);
            }


        }
        // Cleared synchronously, before the asynchronous save and upload finish.
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Manual pauses pass auto=false, so speed alone can never resume them.
     */
    public static long pauseOrResume(boolean pause) {
        return pauseOrResumeAuto(pause, false);
    }

    public static long pauseOrResumeAuto(boolean pause, boolean auto) {
        // Resuming needs an earlier pause, because unboxing a null pauseStartTime throws
        // NullPointerException. Example: paused at 10,000 ms and resumed at 25,000 ms adds 15,000
        // ms.
        paused = pause;
        autoPaused = auto;
        if (pause) {
            pauseStartTime = System.currentTimeMillis();
        } else {
            totalPauseDuration += (System.currentTimeMillis() - pauseStartTime);
            pauseStartTime = null;
        }
        return totalPauseDuration;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on every start so that a newly bound screen receives the broadcasts.
        messenger = (Messenger) intent.getExtras().get("messenger_bundle_key");
        // A second start while a route is recording only resends the current totals.
        if (!hasRoute()) {
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this);
            mBuilder.setContentTitle(T.dashboardCards.appTitle)
                    .setContentText(T.driveGeneralAlerts.notificationBarText)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.status_bar_icon);

            // Creates an explicit intent for an Activity in your app
            DeepLinking deepLinkClass = new DeepLinking(DeepLinkType.ShelldriveNewRoute, "shelldrive");
            // Tapping the notification opens the splash screen with a deep link to the new-route
            // screen.
            Intent nextScreenIntent = new Intent(this, BaseActivity.getSplashScreenClass());
            nextScreenIntent.putExtra("DeepLinking", deepLinkClass);
            PendingIntent pi = PendingIntent.getActivity(this, 0, nextScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pi);

            Notification notification = mBuilder.build();
            // Foreground status with this notification lets recording continue while the app is in
            // the background.
            startForeground(199, notification);
            startTime = System.currentTimeMillis();
            if (!hasRoute()) {
                if (routeListener == null || routeListener.hasValue()) {
                    routeListener = new ValueHolder<>(new LocationListenerAdapter() {
                        @Override
                        public void onLocationChanged(Location location) {
                            // Mock locations are dropped, as are fixes that arrive before the
                            // route exists or after finishRoute.
                            if (currentRoute != null && location != null && MockLocationUtils.isRealLocation(location)) {
                                ShelldriveLocation shelldriveLocation = new ShelldriveLocation(location, currentRoute);
                                float currentSpeed = shelldriveLocation.getSpeed();
                                if (!paused) {
                                    // Only fixes with a reported accuracy under 20 m count; zero
                                    // accuracy is treated as unknown and skipped, but the fix is
                                    // still broadcast.
                                    if (location.getAccuracy() != 0 && location.getAccuracy() < 20) {
                                        onSpeedChanged(currentSpeed);
                                        if (awaitingFirstFix) {
                                            // Off API 23, the first accurate fix ends the wait. On
                                            // API 23 the wait ends only when a fix carries speed,
                                            // or as below.
                                            if (location.hasSpeed() || Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                                                awaitingFirstFix = false;
                                            }
                                            // If API 23 fixes never carry speed and the driven
                                            // distance passes the minimum for saving, the one-shot
                                            // marshmallowGpsIssue flag is raised for the screen.
                                            if (totalDistance - pauseDistance > AppSettings.getConfig().getShelldrive().getMinimumDistanceToSaveRoute() && awaitingFirstFix) {
                                                awaitingFirstFix = false;
                                                marshmallowGpsIssue = true;
                                            }
                                        }
                                        pointCount++;
                                        recentLocations.add(shelldriveLocation);

                                        // The fix is added before filtering so index size-1 is
                                        // this new point, smoothed over up to three earlier ones.
                                        shelldriveLocation.setFilteredSpeed(RouteUtils.calculateFilteredSpeed(recentLocations, recentLocations.size() - 1));
                                        shelldriveLocation.setAcceleration(RouteUtils.calculateAcceleration(recentLocations, recentLocations.size() - 1));

                                        RouteRepository.saveLocation(shelldriveLocation);

                                        if (currentSpeed > maxSpeed) {
                                            maxSpeed = currentSpeed;
                                        }

                                        // Step from the previous point in the window. Example: the
                                        // last fix before a pause and the first after resuming lie
                                        // 300 m apart, so 300 goes into both totals and the driven
                                        // distance does not change.
                                        float delta = RouteUtils.calculateDistance(recentLocations, recentLocations.size() - 1);
                                        totalDistance += delta;
                                        if (pendingPauseDistance) {
                                            pauseDistance += delta;
                                            pendingPauseDistance = false;
                                        }
                                    }
                                } else {
                                    // While paused, fixes skip the accuracy check but can end an
                                    // automatic pause when the raw speed is high enough.
                                    pendingPauseDistance = true;
                                    checkAutoResume(currentSpeed);
                                }

                                broadcastLocation(shelldriveLocation);
                            }
                        }
                    });
                }
                // Any supplier left over is removed first so that only one feeds routeListener.
                if (!hasLocationListener()) {
                    stopLocationListener();
                    locationListener = new ContinuousLocationSupplier(null, routeListener, 5, 1000, 1000);
                }
                // Updates start only after the route exists, because each saved location is tied
                // to currentRoute.
                RouteRepository.createRoute(new DbCallback<ShelldriveRoute>() {
                    @Override
                    public void onSuccess(ShelldriveRoute response) {
                        currentRoute = response;
                        // Restarted so that elapsed time counts from route creation, not from the
                        // notification.
                        startTime = System.currentTimeMillis();
                        if (locationListener != null) {
                            locationListener.start();
                        } else {
                            // The supplier was removed before creation finished, so the new route
                            // is only saved and no updates start.
                            RouteRepository.saveRoute(response, (DbListener<ShelldriveRoute>) null);
                        }
                    }

                });
            }
        } else {
            broadcastLocation(null);
        }
        running = true;
        // If the system kills the process, the service is not recreated; the recording ends.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        paused = false;
        instance = null;
        pauseStartTime = null;
        totalPauseDuration = 0L;
        if (routeListener != null) {
            routeListener.clear();
        }
    }

    private boolean hasRoute() {
        return currentRoute != null;
    }

    private boolean hasLocationListener() {
        return locationListener != null;
    }

    private void stopLocationListener() {
        if (hasLocationListener()) {
            LocationProvider.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /**
     * Resumes only a pause the timer started, and only when the speed is strictly above the
     * configured threshold.
     */
    public final void checkAutoResume(float currentSpeed) {
        if (paused && autoPaused && isAutoPauseResumeEnabled() && currentSpeed > AppSettings.getConfig().getShelldrive().getAutoPauseResumeSpeedTreshold()) {
            pauseOrResumeAuto(false, true);
            broadcastLocation(null);
        }
    }

    /**
     * Each accurate fix cancels the countdown and restarts it only if the speed is below the
     * threshold. Auto pause fires once the timeout passes after a slow fix with no accurate fix
     * since then; after a fast fix no timer runs.
     */
    public static void onSpeedChanged(float speed) {
        if (isAutoPauseResumeEnabled()) {
            ShelldriveRecordRouteService.initPauseTimer();
            pauseTimer.cancel();
            if (!paused && speed < AppSettings.getConfig().getShelldrive().getAutoPauseResumeSpeedTreshold()) {
                ShelldriveRecordRouteService.initPauseTimer();
                pauseTimer.start();
            }
        }
    }

    public final void broadcastLocation(ShelldriveLocation location) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        // Includes a pause still in progress. Example: 60,000 ms of finished pauses plus a pause
        // begun 20,000 ms ago reports 80,000 ms.
        long totalPauseDuration = ShelldriveRecordRouteService.totalPauseDuration + (pauseStartTime == null ? 0 : System.currentTimeMillis() - pauseStartTime);
        // Distance is sent net of pauseDistance, matching the figure finishRoute checks.
        ShelldriveRecordingItem shelldriveRecordingItem = new ShelldriveRecordingItem(location, pointCount, totalDistance - pauseDistance, maxSpeed, startTime, totalPauseDuration);
        bundle.putSerializable("recording_item_bundle_key", shelldriveRecordingItem);
        bundle.putBoolean("paused_bundle_key", paused);
        if (paused) {
            // Safe to unbox here, since paused is true only between pauseOrResumeAuto calls that
            // set pauseStartTime.
            bundle.putLong("pause_time_bundle_key", pauseStartTime);
        }
        bundle.putBoolean("marshmallow_gps_issue_bundle_key", marshmallowGpsIssue);
        if (marshmallowGpsIssue) {
            marshmallowGpsIssue = false;
        }

        msg.setData(bundle);
        // A failed send is dropped; the next fix or pause change broadcasts full totals again.
        try {
            messenger.send(msg);
        } catch (RemoteException e) {

        }
    }
}
