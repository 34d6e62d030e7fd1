/*
 * Provides the account to callers by trying the session copy first, then the first stored database
 * row, and finally the backend. The backend path needs an access token from
 * RobbinsAuthorizationManager and the anonymous user id. Database work runs in background
 * DatabaseTask instances, and every result reaches the caller through ListenerDispatcher. The
 * AppSession account is the shared state: database loads and successful logins both write it, so
 * later loadAccount calls take the cached path. A backend login replaces the stored row but keeps
 * the challenge-notification flag from the previous row.
 */
package app.robbins;

import callback.AccountCallback;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.FlagCallback;
import callback.TaskCallback;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.database.dao.robbins.RobbinsAccountDao;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import app.request.AccountCredentials;
import error.ApiError;
import app.log.ListenerDispatcher;
import app.network.AuthAwareCallback;
import app.session.AppSession;

import java.sql.SQLException;

@Instrumented
public class RobbinsAccountManager {

    /**
     * One DAO shared by every static method here, so all account reads and writes go through the
     * same instance.
     */
    private static RobbinsAccountDao accountDao = new RobbinsAccountDao();

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Loads the account from the session or the database, falling back to the backend.
     * @param callback listener to get account
     */
    public static void loadAccount(AccountCallback<RobbinsAccount> callback) {
        // Any non-null session account wins, so neither the database nor the backend is consulted;
        // nothing here checks whether that copy is stale.
        if (AppSession.getRobbinsAccount() != null) {
            publishCachedAccount(callback);
        } else {
            loadAccountFromStorage(callback);
        }
    }

    // -------------------------------------------------------------------------
    // Cached case: AppSession
    // -------------------------------------------------------------------------

    private static void publishCachedAccount(AccountCallback<RobbinsAccount> callback) {
        // Start, success and finish are all sent synchronously on the caller's thread, in that
        // order, with no background work.
        ListenerDispatcher.notifyStart(callback);

        RobbinsAccount cachedAccount = AppSession.getRobbinsAccount();
        ListenerDispatcher.notifySuccess(callback, cachedAccount);

        ListenerDispatcher.notifyFinish(callback);
    }

    // -------------------------------------------------------------------------
    // Storage case: DB -> backend
    // -------------------------------------------------------------------------

    private static void loadAccountFromStorage(final AccountCallback<RobbinsAccount> listener) {
        // Only onDatabaseSuccess is overridden here. When no row is stored, the same listener is
        // handed to fetchAccount, so it receives the backend outcome instead of a database result.
        loadAccountFromDatabase(new DatabaseCallback<RobbinsAccount>(listener) {
            @Override
            public void onDatabaseSuccess(RobbinsAccount dbAccount) {
                if (dbAccount != null) {
                    // Deliver DB account immediately, if exists
                    ListenerDispatcher.notifySuccess(listener, dbAccount);
                } else {
                    // If null, request from backend
                    RobbinsAccountManager.fetchAccount(listener);
                }
            }
        });
    }

    private static void loadAccountFromDatabase(final TaskCallback<RobbinsAccount> callback) {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<Void, RobbinsAccount>(callback) {

                    @Override
                    protected RobbinsAccount dbOperation(Void... params) throws SQLException {
                        // The selected row is written to the session even when it is null, so an
                        // empty table also clears any session account before the value is
                        // returned.
                        RobbinsAccount account = accountDao.selectFirst();
                        AppSession.setRobbinsAccount(account);

                        return AppSession.getRobbinsAccount();
                    }
                }
        );
    }

    /**
     * The task is built with a null callback, so callers get no completion or error signal. The
     * account is passed as the task's single parameter and read back as params[0].
     */
    public static void saveAccount(RobbinsAccount account) {
        AsyncTaskInstrumentation.execute(
                new DatabaseTask<RobbinsAccount, Void>(null) {

                    @Override
                    protected Void dbOperation(RobbinsAccount... params) throws SQLException {
                        accountDao.update(params[0]);
                        return null;
                    }
                },
                account
        );
    }

    // -------------------------------------------------------------------------
    // Fetch data from backend
    // -------------------------------------------------------------------------

    public static void fetchAccount(final FlagCallback<RobbinsAccount> listener) {
        // Request the authorization first
        RobbinsAuthorizationManager.requestAuthorization(new AnySuccessCallback<RobbinsAuthorization>() {
            @Override
            public void onAnySuccess(RobbinsAuthorization auth) {
                // A null authorization without a failure still ends the account request, as a
                // NO_TOKEN failure, so the listener always gets an outcome.
                if (auth != null) {
                    // Authorization worked, fetch account
                    requestAccount(auth.getAccessToken(), listener);
                } else {
                    // Authorization ended without failure, but auth
                    // is null. Notify account listener.
                    ApiError error = new ApiError();
                    error.setFailureType(MGFailureType.NO_TOKEN);

                    ListenerDispatcher.notifyFailure(listener, error);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // The authorization error is reused but its failure type is overwritten with
                // NO_TOKEN, so account listeners see a missing token whatever the original cause.
                error.setFailureType(MGFailureType.NO_TOKEN);
                ListenerDispatcher.notifyFailure(listener, error);
            }
        });
    }

    /**
     * The access token and anonymous user id go into the request body. transformResponse persists
     * and caches the result before onSuccessUi, so the listener receives the session copy.
     */
    public static void loginAccount(String accessToken, String anonymousUserId, final FlagCallback<RobbinsAccount> listener) {
        AccountCredentials accountCredentials
                = new AccountCredentials(accessToken, anonymousUserId);

        AccountsRequest request = new AccountsRequest();

        request.execute(accountCredentials, new AuthAwareCallback<RobbinsAccount>(listener) {

            @Override
            public void onSuccessUi(RobbinsAccount account) {
                ListenerDispatcher.notifyServerSuccess(listener, account);
            }

            @Override
            public RobbinsAccount transformResponse(RobbinsAccount result, Boolean forcedRefresh) throws SQLException {
                // The previous row is read before cleanAndInsert wipes it, so its
                // challenge-notification setting carries over to the new result; with no stored
                // row, the server's value is kept.
                RobbinsAccount robbinsAccount = accountDao.selectFirst();
                if (robbinsAccount != null) {
                    result.setChallengesNotificationsEnabled(
                            robbinsAccount.areChallengesNotificationsEnabled()
                    );
                }
                accountDao.cleanAndInsert(result);
                // The session is updated together with the database, so a later loadAccount
                // returns this account from the cached path.
                AppSession.setRobbinsAccount(result);

                return AppSession.getRobbinsAccount();
            }

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);

                // Only HTTP 401 adds a TOKEN_EXPIRED notification here; any other status, or a
                // null status, gets only the handling in super.onFailure. For example, a 500
                // response takes just the super call.
                if (error.getStatusCode() != null && error.getStatusCode().equals(401)) {
                    error.setFailureType(MGFailureType.TOKEN_EXPIRED);
                    ListenerDispatcher.notifyFailure(listener, error);
                }
            }
        });
    }

    public static void requestAccount(String accessToken, final FlagCallback<RobbinsAccount> listener) {
        // The anonymous user id comes from the session and is "" when no user or id is loaded, so
        // the credentials never carry null for it.
        loginAccount(accessToken, RobbinsAnonymousUserManager.getAnonymousUserId(), listener);
    }
}
