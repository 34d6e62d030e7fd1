/*
 * Keeps the anonymous user in AppSession and delivers it to callers. loadAnonymousUser reads the
 * first stored row in the background, puts it in the session, then goes through createLocalUser.
 * createLocalUser replaces the session user with a placeholder whose id is "1". fetchAnonymousUser
 * returns the session user when one is set and otherwise calls loadOrCreateAnonymousUser. Many
 * paths overwrite the session user, so the order of calls decides which object later reads of
 * AppSession see.
 */
package app.robbins;

import callback.AnonymousUserCallback;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.FlagCallback;
import callback.ServerCallback;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.database.dao.robbins.RobbinsDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import error.ApiError;
import app.log.ListenerDispatcher;
import app.log.Logger;
import app.session.AppEnvironment;
import app.session.AppSession;

import java.sql.SQLException;

@Instrumented
public class RobbinsAnonymousUserManager {

    /**
     * DAO shared by the load and save paths of this class.
     */
    private static RobbinsDao anonymousUserDao = new RobbinsDao();

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Loads the anonymous user from the database, stores it in the session and
     * publishes a local user.
     * @param callback listener to get anonymous user
     */
    public static void loadAnonymousUser(final AnonymousUserCallback<RobbinsAnonymousUser> callback) {
        // dbOperation runs in the background; its return value, possibly null, is what
        // doPostExecute receives.
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, RobbinsAnonymousUser>(callback) {
            @Override
            protected RobbinsAnonymousUser dbOperation(Void... params) throws SQLException {
                RobbinsAnonymousUser userDatabase = anonymousUserDao.selectFirst();
                return userDatabase;
            }

            @Override
            protected void doPostExecute(final RobbinsAnonymousUser user) {
                // The stored row, even null, goes into the session first. getAnonymousUserId below
                // is evaluated before createLocalUser runs, so it reads this user's id, or "" if
                // the user or its id is null.
                AppSession.setRobbinsUser(user);
                Logger.logInfo("Morgan", "checkRobbinsAnonymousUser " + AppSession.getRobbinsUser());
                // Only a user explicitly marked not up to date takes this branch. In this branch
                // the merged user is delivered to the caller's callback; the else branch passes it
                // to createLocalUser.
                if ((user != null) && (user.getUpToDate() != null) && (!user.getUpToDate())) {
                    new StringBuilder().append("result ZalmevoDashboardOrder is ").append(user.getZalmevoDashboardOrder());
                    new StringBuilder().append("result MiGarageDashboardOrder is ").append(user.getMiGarageDashboardOrder());
                    // After createLocalUser stores the placeholder, one dashboard order is copied
                    // from the placeholder onto the database user, chosen by
                    // AppEnvironment.environment. The database user, not the placeholder, is then
                    // delivered to the caller.
                    createLocalUser(getAnonymousUserId(), new ServerCallback<RobbinsAnonymousUser>() {
                        @Override
                        public void onServerSuccess(RobbinsAnonymousUser result) {
                            if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
                                user.setMiGarageDashboardOrder(result.getMiGarageDashboardOrder());
                            } else {
                                user.setZalmevoDashboardOrder(result.getZalmevoDashboardOrder());
                            }
                            ListenerDispatcher.notifyServerSuccess(callback, user);
                        }
                    });
                } else {
                    // In this branch the caller's callback receives the placeholder itself. That
                    // includes the case of an empty table, where user is null.
                    createLocalUser(getAnonymousUserId(), callback);
                }
            }
        });
    }

    /**
     * Never returns null: it returns "" when no session user or no id exists. Right after
     * createLocalUser it returns "1".
     */
    public static String getAnonymousUserId() {
        if (AppSession.getRobbinsUser() != null) {
            if (AppSession.getRobbinsUser().getId() != null) {
                return AppSession.getRobbinsUser().getId();
            }
        }
        return "";
    }

    /**
     * Cached-first, like account loading: the database path runs only when the session holds no
     * user.
     */
    public static void fetchAnonymousUser(AnySuccessCallback<RobbinsAnonymousUser> listener) {
        if (AppSession.getRobbinsUser() != null) {
            publishSessionUser(listener);
        } else {
            loadOrCreateAnonymousUser(listener);
        }
    }

    /**
     * The listener must be non-null because it is called directly, not through ListenerDispatcher.
     * It gets onServerSuccess synchronously with a new user whose id is "1", already stored as the
     * session user; no start, finish or failure event is sent.
     */
    public static void createLocalUser(String androidId, FlagCallback<RobbinsAnonymousUser> listener) {
        new StringBuilder().append("CommonConfig.robbins = ").append(AppSession.getRobbinsUser());
        new StringBuilder().append("getAndroidId = ").append(AppDeviceInfo.getEncryptedDeviceId());
        new StringBuilder().append("getAnonymousUserId = ").append(androidId);

        // A local placeholder user is used instead of a registered one
        RobbinsAnonymousUser temp = new RobbinsAnonymousUser();
        temp.setId("1");
        AppSession.setRobbinsUser(temp);
        listener.onServerSuccess(temp);
    }

    public static void loadUserFromDatabase(DatabaseCallback<RobbinsAnonymousUser> callback) {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<Void, RobbinsAnonymousUser>(callback) {

                    @Override
                    protected RobbinsAnonymousUser dbOperation(Void... params) throws SQLException {
                        // Inside the background task, a placeholder with id "1" is built, stored
                        // in the session and returned as the database result.
                        RobbinsAnonymousUser temp = new RobbinsAnonymousUser();
                        temp.setId("1");
                        AppSession.setRobbinsUser(temp);
                        return AppSession.getRobbinsUser();
                    }
                }
        );
    }

    // -------------------------------------------------------------------------
    // Cached case: AppSession
    // -------------------------------------------------------------------------

    private static void publishSessionUser(AnySuccessCallback<RobbinsAnonymousUser> callback) {
        // Start, success and finish are sent synchronously, in that order.
        ListenerDispatcher.notifyStart(callback);

        RobbinsAnonymousUser cachedUser = AppSession.getRobbinsUser();
        ListenerDispatcher.notifySuccess(callback, cachedUser);

        ListenerDispatcher.notifyFinish(callback);
    }

    /**
     * The given user is sent as a server success with no start or finish events.
     */
    private static void publishDefaultUser(RobbinsAnonymousUser cachedUser, final ServerCallback<RobbinsAnonymousUser> listener) {
        // The user passed in is published.
        ListenerDispatcher.notifyServerSuccess(listener, cachedUser);
    }

    /**
     * Throws NullPointerException if no session user is loaded. The flag is set on the current
     * session user and saved. createLocalUser then replaces the session user, so the flag is set
     * again on that new object before publishing, and the listener sees the requested value.
     */
    public static void updateCollectBadges(final boolean enabled, final ServerCallback<RobbinsAnonymousUser> listener) {
        AppSession.getRobbinsUser().setCollectBadgesEnabled(enabled);
        // The save is queued before createLocalUser swaps the session user, so the task works on
        // the object that held the flag first.
        saveAnonymousUser(AppSession.getRobbinsUser());
        createLocalUser(getAnonymousUserId(), new ServerCallback<RobbinsAnonymousUser>() {

            @Override
            public void onServerSuccess(RobbinsAnonymousUser robbinsUser) {
                robbinsUser.setCollectBadgesEnabled(enabled);
                publishDefaultUser(robbinsUser, listener);
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);

                // On failure, fetchAnonymousUser is used instead, and the flag is applied to
                // whichever user it returns before publishing.
                RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>() {
                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser anonymousUser) {
                        anonymousUser.setCollectBadgesEnabled(enabled);
                        publishDefaultUser(anonymousUser, listener);
                    }
                });
            }
        });
    }

    /**
     * The task reads the captured user rather than params, since no argument is passed to execute.
     */
    public static void saveAnonymousUser(final RobbinsAnonymousUser user) {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<RobbinsAnonymousUser, Void>(null) {

                    @Override
                    protected Void dbOperation(RobbinsAnonymousUser... params) throws SQLException {
                        anonymousUserDao.update(user);
                        return null;
                    }
                }
        );
    }

    /**
     * Returns null when no market is set in the session.
     */
    public static String getCountryIsoCode() {
        if (AppSession.getMarket() != null) {
            return AppSession.getMarket().getIsoCode();
        }
        return null;
    }

    public static void loadOrCreateAnonymousUser(final AnonymousUserCallback<RobbinsAnonymousUser> listener) {
        loadUserFromDatabase(new DatabaseCallback<RobbinsAnonymousUser>(listener) {
            @Override
            public void onDatabaseSuccess(RobbinsAnonymousUser dbAnonUser) {
                // A row is accepted when it is non-null and getIsFake is null or false. For
                // example, isFake TRUE, or a null user, leads to delivery of a new empty
                // RobbinsAnonymousUser.
                if ((dbAnonUser != null) && ((dbAnonUser.getIsFake() == null) || (dbAnonUser.getIsFake() != true))) {
                    // Missing settings get a fresh object linked to the user's id, so readers of
                    // getAnonymousUserSetting on a delivered database user find it non-null.
                    if (dbAnonUser.getAnonymousUserSetting() == null) {
                        dbAnonUser.setAnonymousUserSetting(new RobbinsAnonymousUserSettings());
                        dbAnonUser.getAnonymousUserSetting().setAnonUserId(dbAnonUser.getId());
                    }
                    // Deliver DB anon user immediately, if exists
                    ListenerDispatcher.notifyServerSuccess(listener, dbAnonUser);
                } else {
                    // Otherwise deliver an empty anonymous user
                    ListenerDispatcher.notifyServerSuccess(listener, new RobbinsAnonymousUser());
                }
            }
        });
    }
}
