/*
 * Holds the authorization, with its access token, refresh token and client data, in the session
 * and the database, and refreshes it when requests need a new token. loadAuthorization reads the
 * session, then the database, with no network call. refreshTokenAndRetry queues a failed request
 * and asks refreshToken for a new token. refreshToken lets only one backend refresh run at a time,
 * under a lock, and collects listeners that arrive meanwhile. callBackendToRefreshToken sends the
 * stored refresh token and saves the result. On success the queued requests are resent with the
 * new Authorization header; a 400 from the refresh logs the user out instead.
 */
package app.robbins;

import app.auth.RobbinsRefreshRequest;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.FlagCallback;
import callback.ServerCallback;
import callback.TaskCallback;
import com.android.volley.NetworkError;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.database.dao.robbins.RobbinsAccountDao;
import com.cynovia.common.database.dao.robbins.RobbinsAnonymousUserDao;
import com.cynovia.common.database.dao.robbins.RobbinsAuthorizationDao;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import error.ApiError;
import app.log.ListenerDispatcher;
import app.log.Logger;
import app.garrotia.AsyncGarroTia;
import app.network.AuthAwareCallback;
import request.NetworkRequest;
import app.session.AppSession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Authorization manager in charge of loading the authorization and
 * refreshing tokens.
 */
@Instrumented
public class RobbinsAuthorizationManager {

    /**
     * The authorization, account and anonymous user DAOs; logout empties all three tables.
     */
    private static RobbinsAuthorizationDao authorizationDao = new RobbinsAuthorizationDao();
    private static RobbinsAccountDao accountDao = new RobbinsAccountDao();
    private static RobbinsAnonymousUserDao anonymousUserDao = new RobbinsAnonymousUserDao();

    /**
     * Monitor used by refreshToken and its two callbacks around refreshInProgress and
     * pendingRefreshListeners.
     */
    private static final Object lock = new Object();

    /**
     * True from the moment a backend refresh starts until its success or failure callback runs.
     * While it is true, callers of refreshToken only queue their listener.
     */
    private static boolean refreshInProgress = false;
    /**
     * Listeners waiting for the running refresh; the list is emptied after each outcome.
     */
    private static List<AnySuccessCallback<RobbinsAuthorization>> pendingRefreshListeners
            = new ArrayList<AnySuccessCallback<RobbinsAuthorization>>();

    /**
     * Requests waiting for a new token. They are resent or failed as a group, then the list is
     * cleared.
     */
    private static List<NetworkRequest> pendingRequests
            = new ArrayList<NetworkRequest>();

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Loads cached authorization without network calls: AppSession -> DB.
     * 
     * @param listener listener to get authorization
     */
    public static void loadAuthorization(final TaskCallback<RobbinsAuthorization> listener) {
        // A session value skips the database entirely, so refreshed authorizations saved to the
        // session are seen at once.
        if (AppSession.getRobbinsAuthorization() != null) {
            publishCachedAuthorization(listener);
        } else {
            loadAuthorizationFromDatabase(listener);
        }
    }

    // -------------------------------------------------------------------------
    // Cached case: AppSession -> DB
    // -------------------------------------------------------------------------

    private static void loadAuthorizationFromDatabase(final TaskCallback<RobbinsAuthorization> listener) {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<Void, RobbinsAuthorization>(listener) {

                    @Override
                    protected RobbinsAuthorization dbOperation(Void... params) throws SQLException {
                        // The row is copied into the session even when null, which clears any
                        // stale session value.
                        RobbinsAuthorization dbAuth = authorizationDao.selectFirst();
                        AppSession.setRobbinsAuthorization(dbAuth);

                        return AppSession.getRobbinsAuthorization();
                    }
                }
        );
    }

    private static void publishCachedAuthorization(TaskCallback<RobbinsAuthorization> listener) {
        // Start, success and finish are sent synchronously, in that order.
        ListenerDispatcher.notifyStart(listener);

        RobbinsAuthorization cachedAuth= AppSession.getRobbinsAuthorization();
        ListenerDispatcher.notifySuccess(listener, cachedAuth);

        ListenerDispatcher.notifyFinish(listener);
    }

    // -------------------------------------------------------------------------
    // Other methods
    // -------------------------------------------------------------------------

    private static void onRefreshTokenFailed(final ApiError error) {
        // Runs with the lock held, from the refresh failure callback on a 400. Queued requests are
        // dropped without receiving errors. Whether each token was present, not its value, is
        // recorded as crash-report extras, then logout runs.
        Logger.logError("RobbinsRefreshToken", "Refresh Token Failed: User logged out");
        Logger.logError("Refresh Token Failed: User logged out", error.toString());
        GAEvent.SocialRefreshTokenFailed.send();
        pendingRequests.clear();

        Map<String,Object> extra = new HashMap<>();
        AppSession.getRobbinsAccount();
        RobbinsAuthorization auth = AppSession.getRobbinsAuthorization();
        if(auth!=null){
            // Only presence markers go into the extras: "PresentAccessToken" or
            // "EmptyAccessToken", and likewise for the refresh token.
            extra.put("accessToken", auth.getAccessToken()!=null ? "PresentAccessToken" : "EmptyAccessToken");
            extra.put("refreshToken", auth.getRefreshToken()!=null ? "PresentRefreshToken" : "EmptyRefreshToken");
        }

        CrashReporting.getInstance().recordNetworkException("driveRefreshToken", error, extra);
        // After the database rows are gone, the home screen is opened with a login error, but only
        // if an activity is currently showing.
        RobbinsAuthorizationManager.logout(new DatabaseCallback<Void>() {
            @Override
            public void onDatabaseSuccess(Void dbResult) {
                if (BaseActivity.getCurrentActivity() != null) {
                    HomeActivity.startWithLoginError(BaseActivity.getCurrentActivity());
                }
            }
        });
    }

    /**
     * Logs out the current user with the listener getting notified after the user
     * is fully logged out.
     *
     * @param listener listener to be notified when user is logged out
     */
    public static void logout(final TaskCallback<Void> listener) {
        // Session state is cleared synchronously, so cached-path reads see no authorization or
        // account as soon as logout is called, before the background delete runs.
        AppSession.setRobbinsAuthorization(null);
        AppSession.setRobbinsAccount(null);

        AppSession.setFlag(false);

        // Reset one-time messages
        OneTimeMessageBusiness.markHidden(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted);
        OneTimeMessageBusiness.markHidden(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded);
        OneTimeMessageBusiness.markHidden(OneTimeMessageBusiness.MessageId.RobbinsMainCallFired);

        // The task gets a null callback; the listener is instead notified from doPostExecute once
        // the deletes finish.
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<Void, Void>(null) {

                    @Override
                    protected Void dbOperation(Void... params) throws SQLException {
                        // Delete user

                        anonymousUserDao.deleteAll();
                        // Rows are deleted in this order: anonymous user, account, then
                        // authorization.
                        accountDao.deleteAll();

                        // Delete authorization
                        authorizationDao.deleteAll();

                        return null;
                    }

                    @Override
                    protected void doPostExecute(Void result) {
                        // Reset counters
                        BadgeIcon.NewsAndPromotions.updateCount(0);

                        // The listener gets success with a null result, then finish; no start
                        // event is sent.
                        ListenerDispatcher.notifySuccess(listener, null);
                        ListenerDispatcher.notifyFinish(listener);
                    }
                }
        );
    }

    /**
     * Refreshes the token and executes the pending requests again with the
     * new access token.
     */
    public static void refreshTokenAndRetry(final NetworkRequest<?> originalRequest,
                                            final AuthAwareCallback listener) {
        Logger.logError("RobbinsRefreshToken", "refreshTokenAndExecuteRequest()");
        // Each call queues its request and adds its own listener to refreshToken. The first
        // listener to succeed resends every queued request and clears the list. For example, if
        // requests A and B fail together, the first listener resends A and B and the second finds
        // the list empty.
        pendingRequests.add(originalRequest);

        refreshToken(new AnySuccessCallback<RobbinsAuthorization>() {
            @Override
            public void onAnySuccess(RobbinsAuthorization auth) {
                Logger.logInfo("RobbinsRefreshToken", "refreshTokenAndExecuteRequest() -> requestList[" + pendingRequests.size() + "]");
                for (NetworkRequest pendingRequest : pendingRequests) {
                    Map<String, String> headers = pendingRequest.getRequestHeaders();

                    // Any existing Authorization header is replaced with the bare access token; no
                    // prefix is added here.
                    headers.remove("Authorization");
                    headers.put("Authorization", auth.getAccessToken());
                    pendingRequest.setRequestHeaders(headers);
                    pendingRequest.resend();
                }

                pendingRequests.clear();
            }

            @Override
            public void onFailure(ApiError error) {
                for (NetworkRequest pendingRequest : pendingRequests) {
                    // Each queued request receives a NetworkError wrapping the refresh's network
                    // response.
                    pendingRequest.deliverError(new NetworkError(error.getNetworkResponse()));
                }

                pendingRequests.clear();

                ApiError apiError = new ApiError();
                // The listener gets a new, empty ApiError rather than the refresh error, so the
                // status code is not passed on.
                ListenerDispatcher.notifyFailure(listener, apiError);
            }
        });
    }

    /**
     * Refreshes the token once; listeners added while a refresh is running
     * are notified when it finishes.
     */
    private static void refreshToken(AnySuccessCallback<RobbinsAuthorization> listener) {
        Logger.logInfo("RobbinsRefreshToken", "refreshToken()");

        synchronized (lock) {

            // A null listener is accepted: it can start or join a refresh without being told the
            // result.
            if (listener != null) {
                pendingRefreshListeners.add(listener);
            }

            // Only the caller that finds no refresh running starts a backend call; later callers
            // just wait in the list.
            if (!refreshInProgress) {
                Logger.logInfo("RobbinsRefreshToken", "RobbinsRefreshToken call executed");

                refreshInProgress = true;
                // Both outcomes clear the listener list and reset the flag under the lock, so the
                // next call starts a new backend refresh.
                callBackendToRefreshToken(new ServerCallback<RobbinsAuthorization>() {
                    @Override
                    public void onServerSuccess(RobbinsAuthorization result) {
                        synchronized (lock) {
                            Logger.logInfo("RobbinsRefreshToken", "RobbinsRefreshToken onServerSuccess() -> listenerList[" + pendingRefreshListeners.size() + "]");
                            for (int i = 0; i < pendingRefreshListeners.size(); i++) {
                                AnySuccessCallback<RobbinsAuthorization> storedListener = pendingRefreshListeners.get(i);
                                ListenerDispatcher.notifyServerSuccess(storedListener, result);
                                ListenerDispatcher.notifyFinish(storedListener);
                            }

                            pendingRefreshListeners.clear();
                            refreshInProgress = false;
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        synchronized (lock) {
                            Logger.logInfo("RobbinsRefreshToken", "RobbinsRefreshToken onFailure():" + error.getStatusCode());

                            // On 400, queued refresh listeners are cleared without being notified,
                            // and the user is logged out. Any other status, or a null status,
                            // sends failure and finish to each listener.
                            if (error.getStatusCode() != null && error.getStatusCode().equals(400)) {
                                onRefreshTokenFailed(error);
                            } else {
                                for (int i = 0; i < pendingRefreshListeners.size(); i++) {
                                    AnySuccessCallback<RobbinsAuthorization> storedListener = pendingRefreshListeners.get(i);
                                    ListenerDispatcher.notifyFailure(storedListener, error);
                                    ListenerDispatcher.notifyFinish(storedListener);
                                }
                            }
                            pendingRefreshListeners.clear();
                            refreshInProgress = false;
                        }
                    }
                });
            } else {
                Logger.logInfo("RobbinsRefreshToken", "RobbinsRefreshToken call not executed because there is another still not finished.");
            }

        }
    }

    private static void saveAuthorization(final RobbinsAuthorization authorization)
            throws SQLException {
        Logger.logInfo("RobbinsRefreshToken","Saving new token in DB");

        // Save authorization
        AppSession.setRobbinsAuthorization(authorization);
        authorizationDao.cleanAndInsert(AppSession.getRobbinsAuthorization());
    }

    private static void callBackendToRefreshToken(
            final FlagCallback<RobbinsAuthorization> listener) {
        // A missing authorization or refresh token fails at once with an empty ApiError. Its
        // status code is not 400, so refreshToken notifies the listeners instead of logging out.
        loadAuthorization(new DatabaseCallback<RobbinsAuthorization>() {

            @Override
            public void onDatabaseSuccess(RobbinsAuthorization dbResult) {
                if ((dbResult == null) || (dbResult.getRefreshToken() == null)) {
                    ApiError error = new ApiError();
                    ListenerDispatcher.notifyFailure(listener, error);
                } else {
                    final RobbinsAuthorization authorization = dbResult;

                    Logger.logInfo("RobbinsRefreshToken","callBackendToRefreshToken()");
                    new RobbinsRefreshRequest().execute(authorization,
                            new AsyncGarroTia<RobbinsAuthorization>(listener) {

                                @Override
                                public void onSuccessUi(RobbinsAuthorization authorization) {

                                    ListenerDispatcher.notifyServerSuccess(listener, authorization);
                                }

                                @Override
                                public RobbinsAuthorization transformResponse(
                                        RobbinsAuthorization refreshedAuthorization, Boolean forcedRefresh)
                                        throws SQLException {
                                    // Update creation date and keep the stored client data
                                    refreshedAuthorization.setCreationDate(System.currentTimeMillis());
                                    // The stored authorization code, client id and client secret
                                    // are copied onto the refreshed authorization, so the saved
                                    // row keeps them.
                                    refreshedAuthorization
                                            .setAuthorizationCode(authorization.getAuthorizationCode());
                                    refreshedAuthorization.setClientId(authorization.getClientId());
                                    refreshedAuthorization.setClientSecret(authorization.getClientSecret());
                                    saveAuthorization(refreshedAuthorization);

                                    return refreshedAuthorization;
                                }

                                @Override
                                public void onFailure(ApiError error) {
                                    ListenerDispatcher.notifyFailure(listener, error);
                                }
                            });
                }
            }
        });
    }

    /**
     * Makes no network call; it wraps the session-then-database load.
     */
    public static void requestAuthorization(final AnySuccessCallback<RobbinsAuthorization> listener) {
        loadAuthorizationWithCallbacks(listener);
    }


    private static void loadAuthorizationWithCallbacks(final AnySuccessCallback<RobbinsAuthorization> listener) {
        loadAuthorization(new DatabaseCallback<RobbinsAuthorization>() {
            @Override
            public void onDatabaseSuccess(RobbinsAuthorization authorization) {
                // A null authorization is turned into a failure with an empty ApiError, so the
                // listener's success path is never given null here.
                if(authorization==null){
                    ApiError error=new ApiError();
                    ListenerDispatcher.notifyFailure(listener, error);
                    return;
                }else {
                    ListenerDispatcher.notifySuccess(listener, authorization);
                }

            }

            @Override
            public void onFailure(ApiError error) {
                ListenerDispatcher.notifyFailure(listener, error);
            }

            @Override
            public void onFinish() {
                ListenerDispatcher.notifyFinish(listener);
            }

            @Override
            public void onStart() {
                ListenerDispatcher.notifyStart(listener);
            }
        });
    }
}
