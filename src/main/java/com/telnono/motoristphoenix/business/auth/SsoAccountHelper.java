package com.telnono.motoristphoenix.business.auth;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.database.dao.sso.SsoProfileDao;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.service.alvovio.CpUserInfoWebService;
import com.telnono.motoristphoenix.service.chinasso.VersionCode;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;

import app.garrotia.AsyncGarroTia;
import app.session.AppEnvironment;
import app.session.AppSession;
import app.log.ListenerDispatcher;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import error.ApiError;

/**
 * SsoAccount data object helper.
 */
@Instrumented
public class SsoAccountHelper {

    /**
     * The current user id.
     */
    private static String userUuid;

    /**
     * The authorization version to be used.
     */
    private static String authorizationVersion;

    /**
     * Save a account into local database if we received the account from server successfully.
     *
     * @param userInfo user info data.
     * @throws SQLException if the database operation fails.
     */
    private static void saveAccount(String authorization, CpUserInfoResponse userInfo) throws SQLException {
        SsoAccount ssoAccount = new SsoAccount();
        // The first stored profile is reused when present, so fields not set below, such as total
        // point and retailer id, carry over. Email, gender and first name are always blanked.
        SsoProfile oldProfile = new SsoProfileDao().selectFirst();
        ssoAccount.setAccessToken(authorization);
        ssoAccount.setUid(userInfo.getCpUserInfo().getUuid());
        ssoAccount.setUserId(userInfo.getCpUserInfo().getId());
        SsoProfile profile = oldProfile == null ? new SsoProfile() : oldProfile;
        profile.setEmail("");
        profile.setGender("");
        profile.setFirstName("");
        profile.setPhoneNumber(userInfo.getCpUserInfo().getPrimary_address_mobile());
        profile.setGeneralUserId(userInfo.getCpUserInfo().getExternalIds_loyaltyId());
        profile.setB2cAccountNumber(userInfo.getCpUserInfo().getExternalIds_b2cAccountNumber());
        profile.setCity(userInfo.getCpUserInfo().getPrimary_address_city());
        // Holds whatever fetchAuthorizationVersion last stored. It stays null if that request
        // never succeeded.
        profile.setAuthorizationState(authorizationVersion);
        ssoAccount.setProfile(profile);
        new SsoAccountDao().cleanAndInsertCascade(ssoAccount, true);
    }

    /**
     * Updates the cached account on database.
     *
     * @param ssoAccount the ssoAccount to be used.
     */
    @SuppressLint("StaticFieldLeak")
    private static void updateAccount(final SsoAccount ssoAccount, final AnySuccessCallback<SsoAccount> anySuccessCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, SsoAccount>(anySuccessCallback) {

            @Override
            protected SsoAccount dbOperation(Void... params) throws SQLException {
                // The callback receives the same instance that was written.
                new SsoAccountDao().update(ssoAccount);
                return ssoAccount;
            }
        });
    }

    /**
     * update the cache profile on database.
     *
     * @param ssoProfile the ssoProfile to be used.
     */
    @SuppressLint("StaticFieldLeak")
    private static void updateProfile(final SsoProfile ssoProfile, final AnySuccessCallback<SsoProfile> anySuccessCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, SsoProfile>(anySuccessCallback) {

            @Override
            protected SsoProfile dbOperation(Void... params) throws SQLException {
                new SsoProfileDao().update(ssoProfile);
                return ssoProfile;
            }
        });
    }

    /**
     * Retrieves the access token.
     *
     * @param anySuccessCallback the callback to notify token.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getAccessToken(DatabaseCallback<String> anySuccessCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, String>(anySuccessCallback) {
            @Override
            protected String dbOperation(Void... params) throws SQLException {
                SsoAccount ssoAccount = new SsoAccountDao().selectFirst();
                // Null means no account is stored. It does not signal an error.
                return ssoAccount != null ? ssoAccount.getAccessToken() : null;
            }
        });
    }

    /**
     * Gets the general user id from the profile.
     *
     * @param anySuccessCallback the callback to notify the general user identifier.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getGeneralUserId(DatabaseCallback<String> anySuccessCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, String>(anySuccessCallback) {
            @Override
            protected String dbOperation(Void... params) throws SQLException {
                SsoAccount ssoAccount = new SsoAccountDao().selectFirst();
                // Null when there is no account or the account has no profile.
                return ssoAccount != null && ssoAccount.getProfile() != null ? ssoAccount.getProfile().getGeneralUserId() : null;
            }
        });
    }

    /**
     * Returns the loyalty user session from the sso account.
     *
     * @param callback The callback to notify the loyalty user session.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getLoyaltyUserSession(DatabaseCallback<LoyaltyUserSession> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, LoyaltyUserSession>(callback) {
            @Override
            protected LoyaltyUserSession dbOperation(Void... params) throws SQLException {
                LoyaltyUserSession loyaltyUserSession = new LoyaltyUserSession();
                SsoAccount ssoAccount = new SsoAccountDao().selectFirst();
                // Without both an account and a profile the callback gets null, not an empty
                // session.
                if (ssoAccount != null && ssoAccount.getProfile() != null) {
                    loyaltyUserSession.setLoyaltyId(ssoAccount.getProfile().getGeneralUserId());
                    loyaltyUserSession.setToken(ssoAccount.getAccessToken());
                    loyaltyUserSession.setTotalPoint(ssoAccount.getProfile().getTotalPoint());
                    loyaltyUserSession.setRetailerId(ssoAccount.getProfile().getRetailerId());
                    return loyaltyUserSession;
                }
                return null;
            }
        });
    }

    /**
     * Returns the loyalty profile.
     *
     * @param callback The callback to notify the loyalty profile.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getProfile(DatabaseCallback<SsoProfile> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, SsoProfile>(callback) {
            @Override
            protected SsoProfile dbOperation(Void... params) throws SQLException {
                return new SsoProfileDao().selectFirst();
            }
        });
    }

    /**
     * Returns the current account.
     *
     * @param callback the callback to notify the account when done.
     */
    @SuppressLint("StaticFieldLeak")
    public static void getAccount(DatabaseCallback<SsoAccount> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, SsoAccount>(callback) {
            @Override
            protected SsoAccount dbOperation(Void... params) {
                // Exceptions are swallowed, so a read error reaches the callback as null, the same
                // as having no account.
                try {
                    return new SsoAccountDao().selectFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Load user account user info.
     *
     * @param startTime          the start time.
     * @param anySuccessCallback the callback to notify success or failure.
     */
    public static void loadUserInfo(long startTime, String authorization, AnySuccessCallback<CpUserInfoResponse> anySuccessCallback) {
        CpUserInfoWebService.Parameter parameter = new CpUserInfoWebService.Parameter();
        parameter.setAuthorization(authorization);
        new CpUserInfoWebService().execute(parameter, new AsyncGarroTia<CpUserInfoResponse>() {
            @Override
            public CpUserInfoResponse transformResponse(CpUserInfoResponse object, Boolean cached) throws SQLException {
                // Only a valid user updates userUuid, the app user key and the stored account. The
                // response is returned either way so onSuccessUi can decide between success, retry
                // and failure.
                if (isValidUser(object)) {
                    userUuid = object.getCpUserInfo().getUuid();
                    AppDeviceInfo.setUserKey(userUuid);
                    saveAccount(authorization, object);
                }
                return object;
            }

            @Override
            public void onSuccessUi(CpUserInfoResponse cpUserInfoResponse) {
                if (isValidUser(cpUserInfoResponse)) {
                    ListenerDispatcher.notifyServerSuccess(anySuccessCallback, cpUserInfoResponse);
                } else {
                    // Retries only when a response arrived, its user is invalid and the loop
                    // timeout has not passed. startTime is passed unchanged to every retry, so the
                    // timeout bounds the whole loop, not each attempt.
                    if (cpUserInfoResponse != null && isUserInvalid(cpUserInfoResponse) && isWithinLoopTimeout(startTime)) {
                        retryLoadUserInfo(startTime, authorization, anySuccessCallback);
                    } else {
                        notifyLoginFailure(cpUserInfoResponse, anySuccessCallback);
                    }
                }
            }
        });
    }

    /**
     * Fetches the version for authorization.
     */
    public static void fetchAuthorizationVersion() {
        String url = AppEnvironment.url(getSignVersionUrl());
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A missing version becomes "0". Errors, cancellation and completion are ignored,
                // so on failure the previous value, possibly null, stays in use.
                VersionCode versionCode = GsonInstrumentation.fromJson(new Gson(), result, VersionCode.class);
                if (versionCode.getInfo().getAuthorizationState() == null) {
                    authorizationVersion = "0";
                } else {
                    authorizationVersion = versionCode.getInfo().getAuthorizationState();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // no-op
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // no-op
            }

            @Override
            public void onFinished() {
                // no-op
            }
        });
    }

    /**
     * Checks if there is any account
     *
     * @param anySuccessCallback the callback to notify when has account or not.
     */
    @SuppressLint("StaticFieldLeak")
    public static void hasAccount(DatabaseCallback<Boolean> anySuccessCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Boolean>(anySuccessCallback) {
            @Override
            protected Boolean dbOperation(Void... params) throws SQLException {
                return new SsoAccountDao().selectFirst() != null;
            }
        });
    }

    /**
     * Returns the signVersionUrl.
     *
     * @return signVersionUrl.
     */
    public static String getSignVersionUrl() {
        // QA and any unlisted group use the test endpoint.
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                return "https://prod-api.example/sso/info/getSignVersion";
            case UAT:
            case PRE:
                return "https://staging-api.example/sso/info/getSignVersion";
            case QA:
            default:
                return "https://test-api.example/sso/info/getSignVersion";
        }
    }

    /**
     * Records the failure and notifies it to the callback.
     *
     * @param anySuccessCallback the callback to notify.
     */
    private static void notifyLoginFailure(CpUserInfoResponse cpUserInfoResponse, AnySuccessCallback<CpUserInfoResponse> anySuccessCallback) {
        ApiError apiError = new ApiError();
        // A null response is recorded as a profile error. An invalid user is recorded as a missing
        // loyalty ID once retries have stopped.
        if (cpUserInfoResponse == null || cpUserInfoResponse.getCpUserInfo().isUserValid()) {
            CrashReporting.getInstance().recordMppEvent("CPSSOGetProfileError", null, "CPSSOGetProfileErrorStatus", "CPSSOGetProfileErrorErrorcode");
            apiError.setMessage("Error code: . Description: ");
        } else {
            CrashReporting.getInstance().recordMppEvent("CPSSOLoyaltyIDMissing", null, "CPSSOLoyaltyIDMissingStatus", "CPSSOLoyaltyIDMissingErrorcode");
            apiError.setMessage("Incorrect user");
        }
        ListenerDispatcher.notifyFailure(anySuccessCallback, apiError);
    }

    /**
     * Retry to load user info after a loop frequency time.
     *
     * @param startTime          The start time.
     * @param anySuccessCallback The callback to notify the user when goes wrong.
     */
    private static void retryLoadUserInfo(final long startTime, final String authorization, final AnySuccessCallback<CpUserInfoResponse> anySuccessCallback) {
        // The delay is the configured loop frequency in milliseconds. new Handler() binds to the
        // calling thread's Looper, which here is the thread running onSuccessUi.
        long delay = AppSession.getLocalConfig().getSso().getLoopFrequency();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUserInfo(startTime, authorization, anySuccessCallback);
            }
        }, delay);
    }

    /**
     * Checks if the current time is still inside the LoopTimeout.
     *
     * @param startTime The start time.
     * @return True if is inside the timeout.
     */
    private static boolean isWithinLoopTimeout(long startTime) {
        long timeout = AppSession.getLocalConfig().getSso().getLoopTimeout();
        long currentTime = System.currentTimeMillis();
        // Times are in milliseconds. For example, starting 10 000 ms ago with a 30 000 ms timeout
        // is still within the window; a difference equal to the timeout counts as expired.
        long diff = currentTime - startTime;
        return diff < timeout;
    }

    /**
     * Clears previous accounts.
     */
    @SuppressLint("StaticFieldLeak")
    public static void clearAccounts(DatabaseCallback<Void> voidDatabaseCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(voidDatabaseCallback) {
            @Override
            protected Void dbOperation(Void... params) {
                // The two deletes are guarded separately so a failure clearing accounts still
                // clears profiles. Errors are only printed, and the callback still gets a success.
                try {
                    new SsoAccountDao().deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    new SsoProfileDao().deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return null;
            }
        });
    }

    /**
     * Update the access token on SSO account, so that it will can be used by all the background services.
     * The account is only updated if its access token differs from the given one.
     *
     * @param accessToken        the access token.
     * @param anySuccessCallback the callback to notify the update.
     */
    public static void updateAccessToken(String accessToken, AnySuccessCallback<SsoAccount> anySuccessCallback) {
        getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount data) {
                // The account is written only when it exists, has a token, and that token differs.
                // Otherwise the callback gets success with the unchanged account, or null if none
                // exists.
                if (data != null && data.getAccessToken() != null && !data.getAccessToken().equals(accessToken)) {
                    data.setAccessToken(accessToken);
                    SsoAccountHelper.updateAccount(data, anySuccessCallback);
                } else {
                    anySuccessCallback.onDatabaseSuccess(data);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                anySuccessCallback.onFailure(e);
            }
        });
    }

    /**
     * Update Profile with the Loyalty UserSession.
     *
     * @param loyaltyUserSession the loyalty user session.
     * @param anySuccessCallback the callback to notify the updated profile.
     */
    public static void updateProfileFromLoyalty(final LoyaltyUserSession loyaltyUserSession, final AnySuccessCallback<SsoProfile> anySuccessCallback) {
        getProfile(new DatabaseCallback<SsoProfile>() {
            @Override
            public void onDatabaseSuccess(SsoProfile data) {
                // When no profile is stored, the callback gets success with null.
                if (data != null) {
                    data.setTotalPoint(loyaltyUserSession.getTotalPoint());
                    data.setRetailerId(loyaltyUserSession.getRetailerId());
                    SsoAccountHelper.updateProfile(data, anySuccessCallback);
                } else {
                    anySuccessCallback.onDatabaseSuccess(null);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                anySuccessCallback.onFailure(e);
            }
        });
    }

    /**
     * Check if the user is valid.
     *
     * @param userInfo user info data.
     * @return true if is a valid user, if not otherwise.
     */
    private static boolean isValidUser(CpUserInfoResponse userInfo) {
        // A null response counts as not valid.
        if (userInfo == null || !userInfo.getCpUserInfo().isUserValid()) {
            return false;
        }
        return true;
    }

    /**
     * Check if the user is invalid.
     *
     * @param userInfo user info data.
     * @return true if is a invalid user, false otherwise or if the check fails.
     */
    private static boolean isUserInvalid(CpUserInfoResponse userInfo) {
        boolean userValid;
        // An exception from the check makes this return false, which sends the response to the
        // failure path instead of a retry.
        try {
            userValid = userInfo.getCpUserInfo().isUserValid();
        } catch (NullPointerException e) {
            return false;
        }
        return !userValid;
    }
}
