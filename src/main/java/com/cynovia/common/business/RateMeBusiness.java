/*
 * Decides when the app asks the user for a rating and records what they answer, keeping the
 * per-user state in the shared static AppSettings.rateMeConfig. fetchRateMeConfig fills that field
 * from memory, from the database, or with a new saved instance. onActionTriggered counts actions,
 * checks the suspension and reminder rules, and raises the notification flag. showRateDialog
 * consumes that flag and shows the dialog, whose buttons update the config and reset the counts.
 * Both onActionTriggered and showRateDialog do nothing while rateMeConfig is null, so
 * fetchRateMeConfig must complete first; database writes run on background DbOperationTask
 * instances.
 */
package com.cynovia.common.business;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.rateme.RateMeConfigDao;
import com.cynovia.common.database.dao.rateme.RateMeDao;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.rateme.RateMe;
import com.cynovia.common.model.rateme.RateMeAction;
import com.cynovia.common.model.rateme.RateMeConfig;
import com.cynovia.common.rateme.RateMeActionEnum;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.database.task.DbOperationTask;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import net.sqlcipher.database.SQLiteException;

import java.sql.SQLException;
import java.util.Calendar;

/**
 * Business logic of the Rate me feature
 */
public class RateMeBusiness {

    /**
     * This method fetches the {@link RateMeConfig} from the database
     */
    public static void fetchRateMeConfig(final ActivityWebServiceCallback listener) {
        // When the feature is off, the listener gets no callback at all: no start, response or
        // finish.
        if (isRateMeEnabled()) {
            // An already loaded config is delivered synchronously as a start, response and finish
            // sequence, with no database access.
            if (AppSettings.rateMeConfig != null) {
                ListenerUtil.notifyStart(listener);
                ListenerUtil.notifyResponse(listener, AppSettings.rateMeConfig);
                ListenerUtil.notifyFinish(listener);
            } else {
                // A null result covers both an empty table and a swallowed database exception, and
                // either way a fresh config is created and saved.
                final DbListener dbCallback = new SingleResponseCallback() {
                    @Override
                    public void onResponse(Object result) {
                        RateMeConfig config = (RateMeConfig) result;
                        if (config != null) {
                            //We got it in the DB
                            AppSettings.rateMeConfig = config;
                            ListenerUtil.notifyResponse(listener, AppSettings.rateMeConfig);
                        } else {
                            //Otherwise we initialize it and save it to the db
                            createRateMeConfig(listener);
                        }
                    }

                    @Override
                    public void onFailure(WebServiceFailure error) {
                        //DB Failure, we just run with the data we have in memory
                        createRateMeConfig(listener);
                    }
                };
                DbOperationTask task = new DbOperationTask(dbCallback) {
                    @Override
                    protected Object dbOperation(Object[] params) throws SQLException {
                        RateMeConfigDao rateMeConfigDao = new RateMeConfigDao();
                        RateMeConfig result = null;
                        try {
                            // SQL errors are swallowed here, so the callback sees null and takes
                            // the create path instead of onFailure.
                            result = rateMeConfigDao.selectFirst();
                        } catch (SQLiteException | SQLException e) {
                        }
                        return result;
                    }

                };
                task.execute();
            }
        }
    }

    /**
     * Initializes a new {@link RateMeConfig}, stores it in the database and then notifies the listener
     */
    private static void createRateMeConfig(final ActivityWebServiceCallback listener) {
        // The new config is published in memory before the save runs, so other callers see it at
        // once. The listener is notified only from the save callback, with the in-memory object,
        // because save exceptions are swallowed and the task still returns normally.
        AppSettings.rateMeConfig = new RateMeConfig();
        final DbListener saveCallback = new SingleResponseCallback() {
            @Override
            public void onResponse(Object result) {
                ListenerUtil.notifyResponse(listener, AppSettings.rateMeConfig);
            }
        };
        DbOperationTask saveTask = new DbOperationTask(saveCallback) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {
                RateMeConfigDao rateMeConfigDao = new RateMeConfigDao();
                try {
                    rateMeConfigDao.createOrUpdate(AppSettings.rateMeConfig);
                } catch (SQLiteException | SQLException e) {
                }
                return null;
            }
        };
        saveTask.execute();
    }

    /**
     * Launches a db operation to store all the RateMe settings
     */
    private static void saveRateMeConfig() {
        // Fire and forget, with no listener. Both rows are written because action counts live in
        // the global RateMe while flags and dates live in rateMeConfig.
        DbOperationTask dbOperationTask = new DbOperationTask(null) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {
                RateMeDao rateMeDao = new RateMeDao();
                RateMeConfigDao rateMeConfigDao = new RateMeConfigDao();
                rateMeDao.createOrUpdate(AppSettings.getConfig().getRateMe());
                rateMeConfigDao.createOrUpdate(AppSettings.rateMeConfig);
                return null;
            }
        };
        dbOperationTask.execute();
    }

    /**
     * Tells you if RateMe is enabled or not
     *
     * @return <code>true</code> if RateMe is enabled
     */
    private static boolean isRateMeEnabled() {
        // RateMe runs only in the ZALMEVO app type and only when the feature flag is on.
        return AppConfig.appType == PhoenixApp.ZALMEVO && AppSettings.isFeatureEnabled(FeatureEnum.RateMe);
    }

    /**
     * Zeroes every action count in the global RateMe and persists it. Called after each dialog
     * button and when an expired suspension is cleared.
     */
    public static void resetActionCounts() {
        for (RateMeAction action : AppSettings.getConfig().getRateMe().getActions()) {
            action.setCount(0);
        }
        saveRateMeConfig();
    }

    /**
     * Shows the rateDialog which asks the user to rate the app in Google Play
     */
    public static void showRateDialog(final Activity context) {
        // The flag is cleared before the dialog is built, so one raised flag shows at most one
        // dialog. The dialog is not cancelable, so the user must pick one of the three buttons.
        if (isRateMeEnabled()) {
            final RateMe rateMe = AppSettings.getConfig().getRateMe();
            if (AppSettings.rateMeConfig != null &&
                    AppSettings.rateMeConfig.isNotificationShowFlag()) {
                AppSettings.rateMeConfig.setNotificationShowFlag(false);

                GenericDialogParam params = new GenericDialogParam();
                params.setDialogText(T.rateMe.rateMeText);
                params.setDialogNegativeButtonText(T.rateMe.dontRateButton);
                params.setDialogPositiveButtonText(T.rateMe.rateButton);
                params.setDialogNeutralButtonText(T.rateMe.remindMeLaterButton);
                params.setCancelable(false);
                DialogUtils.showDialog(context, params, new DialogListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        GAEvent.RateMeClickRateNow.send();
                        // Starts a suspension. For example, with suspensionPeriod 30, tracking
                        // resumes 30 days from now. The period is also stored so that
                        // getSuspensionState can later detect a larger configured period.
                        int suspensionDays = AppSettings.getConfig().getRateMe().getSuspensionPeriod();
                        AppSettings.rateMeConfig.setRatedInVersion(ActivityStateHelper.getAppVersion());
                        AppSettings.rateMeConfig.setTrackingResumptionDate(DateUtil.addDays(
                                Calendar.getInstance().getTime(), suspensionDays));
                        AppSettings.rateMeConfig.setOriginalSuspensionPeriod(suspensionDays);
                        AppSettings.rateMeConfig.setRemindMeLater(false);
                        // Tries the market URI first and falls back to the Play web page when no
                        // activity handles it.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        resetActionCounts();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        GAEvent.RateMeClickDontRate.send();
                        // neverRemind blocks the threshold branch of onActionTriggered
                        // permanently.
                        AppSettings.rateMeConfig.setNeverRemind(true);
                        AppSettings.rateMeConfig.setRemindMeLater(false);
                        resetActionCounts();
                    }

                    @Override
                    public void onNeutralButtonClicked() {
                        GAEvent.RateMeClickRemindMeLater.send();
                        // The date is recorded now so that isRemindMeLaterDue can measure the
                        // remind-me-later period from this press.
                        AppSettings.rateMeConfig.setRemindMeLater(true);
                        AppSettings.rateMeConfig.setRemindMeLaterDate(Calendar.getInstance().getTime());
                        resetActionCounts();
                    }
                });
            }
        }
    }

    /**
     * Compares DateUtil.daysBetween(now, remind date) with remindMeLaterPeriod. For example, with
     * a period of 7 the result is true once that count reaches 7. It is only reached when
     * remindMeLater is true, which the neutral button sets together with the date.
     */
    private static boolean isRemindMeLaterDue() {
        int daysPassed = DateUtil.daysBetween(Calendar.getInstance().getTime(), AppSettings.rateMeConfig.getRemindMeLaterDate());
        return daysPassed >= AppSettings.getConfig().getRateMe().getRemindMeLaterPeriod();
    }

    /**
     * The Expired and NotExpired states split on whether the configured suspension period grew
     * beyond the one stored when the user rated.
     */
    private enum SuspensionState {
        NotSuspended, Suspended, ExpiredIncrease, ExpiredSameOrDecrease, NotExpiredIncreased, NotExpiredSameOrDecrease
    }

    /**
     * Gets the suspension state
     *
     * @return Current suspension state
     */
    private static SuspensionState getSuspensionState() {
        // A missing config or a null resumption date means no suspension is active, for instance
        // before any rating or after onActionTriggered cleared it.
        RateMe rateMe = AppSettings.getConfig().getRateMe();
        if (AppSettings.rateMeConfig == null || AppSettings.rateMeConfig.getTrackingResumptionDate() == null) {
            return SuspensionState.NotSuspended;
        } else {
            boolean dateChanged = false;
            boolean isExpired = false;
            boolean isIncrease = false;
            // dateChanged is set when the running app version differs from the version recorded at
            // rating time.
            if (!ActivityStateHelper.getAppVersion().equals(AppSettings.rateMeConfig.getRatedInVersion())) {
                dateChanged = true;
            }
            if (Calendar.getInstance().getTime().after(AppSettings.rateMeConfig.getTrackingResumptionDate())) {
                isExpired = true;
            }
            // Compares the currently configured period with the one stored at rating time. For
            // example, 60 against 30 counts as an increase.
            if (rateMe.getSuspensionPeriod() > AppSettings.rateMeConfig.getOriginalSuspensionPeriod()) {
                isIncrease = true;
            }
            if (isExpired) {
                if (isIncrease) {
                    return SuspensionState.ExpiredIncrease;
                } else {
                    // Side effect on the in-memory config only: the window restarts from today.
                    // onActionTriggered then clears the date for this state, so for example 30
                    // against 30 after expiry ends the suspension.
                    AppSettings.rateMeConfig.setTrackingResumptionDate(DateUtil.addDays(Calendar.getInstance().getTime(), rateMe.getSuspensionPeriod()));
                    return SuspensionState.ExpiredSameOrDecrease;
                }
            } else {
                // Still inside the window but on a new app version: an increased period leaves the
                // date alone, otherwise the window restarts from today.
                if (dateChanged) {
                    if (isIncrease) {
                        return SuspensionState.NotExpiredIncreased;
                    } else {
                        AppSettings.rateMeConfig.setTrackingResumptionDate(DateUtil.addDays(Calendar.getInstance().getTime(), rateMe.getSuspensionPeriod()));
                        return SuspensionState.NotExpiredSameOrDecrease;
                    }
                } else {
                    // Same version and not yet past the resumption date.
                    return SuspensionState.Suspended;
                }
            }
        }
    }

    /**
     * This method should be called whenever a {@link RateMeAction} occurs.
     *
     * @param action the triggered action
     */
    public static void onActionTriggered(RateMeActionEnum action) {
        // Actions whose id has no entry in the global RateMe action list are ignored, with no
        // count change and no save.
        if (isRateMeEnabled()) {
            if (AppSettings.rateMeConfig != null) {
                long actionId = action.getId();
                RateMeAction rateMeAction = null;
                if (isRateMeEnabled() && AppSettings.getConfig().getRateMe() != null) {
                    for (RateMeAction rateMeActionLoop : AppSettings.getConfig().getRateMe().getActions()) {
                        if (rateMeActionLoop.getId() == actionId) {
                            rateMeAction = rateMeActionLoop;
                            break;
                        }
                    }
                }
                if (rateMeAction != null) {
                    RateMe rateMe = AppSettings.getConfig().getRateMe();
                    // This first evaluation may extend an expired suspension by the new period or
                    // end it and reset all counts.
                    SuspensionState state = getSuspensionState();
                    switch (state) {
                        case ExpiredIncrease:
                            AppSettings.rateMeConfig.setTrackingResumptionDate(DateUtil.addDays(Calendar.getInstance().getTime(), rateMe.getSuspensionPeriod()));
                            break;
                        case ExpiredSameOrDecrease:
                            AppSettings.rateMeConfig.setTrackingResumptionDate(null);
                            resetActionCounts();
                            break;
                        default:
                            break;
                    }
                    // The count is incremented even while suspended, after any reset above, so a
                    // cleared suspension starts this action at 1.
                    rateMeAction.setCount(rateMeAction.getCount() + 1);
                    // Re-evaluated so the changes above are reflected; for example, a cleared
                    // resumption date now reads as NotSuspended.
                    state = getSuspensionState();
                    // A due reminder takes precedence. Otherwise the threshold must be strictly
                    // exceeded: with threshold 5, the flag is raised on the sixth trigger, and
                    // only if the user is not in remind-later mode, has not chosen never, has not
                    // rated this version and is not suspended.
                    if (AppSettings.rateMeConfig.isRemindMeLater() && isRemindMeLaterDue()) {
                        AppSettings.rateMeConfig.setNotificationShowFlag(true);
                    } else if (!AppSettings.rateMeConfig.isRemindMeLater() && rateMeAction.isEnabled() && rateMeAction.getCount() > rateMeAction.getThreshold() &&
                            !AppSettings.rateMeConfig.isNeverRemind() && !AppSettings.rateMeConfig.getRatedInVersion().equals(ActivityStateHelper.getAppVersion())
                            && state == SuspensionState.NotSuspended) {
                        AppSettings.rateMeConfig.setNotificationShowFlag(true);
                    }

                    // Persists the new count and any flag or date changes made above.
                    saveRateMeConfig();
                }
            }
        }
    }
}
