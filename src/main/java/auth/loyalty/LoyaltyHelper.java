/*
 * Links the loyalty web pages to the SSO account layer. Most lookups hand the caller's callback
 * straight to SsoAccountHelper. The two clear methods run DAO deletions as DatabaseTasks through
 * AsyncTaskInstrumentation.execute, and each first posts a TokenHolder holding null on the event
 * bus. URLs are built in two stages: buildSignedUrl adds appid, motoristid, nonce, token and a
 * sign over exactly those four, and buildAppUrl then adds device fields that fall outside the
 * sign. Credentials are stored as encrypted strings and decrypted on each getter call.
 */
package auth.loyalty;

import android.app.Activity;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.database.dao.chinaloyalty.LoyaltyUserSessionDao;
import com.telnono.motoristphoenix.database.dao.sso.SsoProfileDao;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.util.AesCipherUtils;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import events.EventBusProvider;
import app.log.HashUtil;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import ralsatra.H5JsBridge;
import error.ApiError;
import zalmevo.web.TokenHolder;
import zalmevo.web.WebSigner;

import java.sql.SQLException;
import java.util.TreeMap;

@Instrumented
public class LoyaltyHelper {
    private static boolean pendingFlag;
    private static String appId, appKey, zalmevoId;
    private static LoyaltyUserSessionDao loyaltyUserSessionDao;

    static {
        // One DAO instance is shared by the three DatabaseTasks below.
        loyaltyUserSessionDao = new LoyaltyUserSessionDao();
        appId = "";
        appKey = "";
        zalmevoId = "";
    }

    public static void markPending() {
        pendingFlag = true;
    }

    /**
     * This is a one-shot handshake. After markPending, the first call returns true and resets the
     * flag, and later calls return false until markPending runs again.
     */
    public static boolean consumePendingFlag() {
        if (pendingFlag) {
            pendingFlag = false;
            return true;
        }

        return false;
    }

    /**
     * Clears both the stored loyalty session and the points copied into the SSO profile. No
     * callback is given to the task.
     */
    public static void clearLocalData() {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                // Event bus subscribers receive a TokenHolder carrying null before the session
                // rows are deleted.
                EventBusProvider.getBus().post(new TokenHolder(null));
                loyaltyUserSessionDao.deleteAll();
                // the session's points are kept in the SSO profile (SsoAccountHelper.updateProfileFromLoyalty): they go too
                SsoProfile profile = new SsoProfileDao().selectFirst();
                // With no profile row there are no points to clear. Otherwise the profile is
                // written back with its total point set to null.
                if (profile != null) {
                    profile.setTotalPoint(null);
                    new SsoProfileDao().update(profile);
                }

                return null;
            }
        }, new Void[0]);
    }

    /**
     * The value handed on as the loyalty id comes from SsoAccountHelper.getAccessToken, and
     * buildUrlAsync signs that same value as the token.
     */
    public static void fetchLoyaltyId(DatabaseCallback<String> callback) {
        SsoAccountHelper.getAccessToken(callback);
    }

    public static void requestSession(DatabaseCallback<LoyaltyUserSession> callback) {
        SsoAccountHelper.getLoyaltyUserSession(callback);
    }

    /**
     * Reduces the id to a boolean: null or "" gives false, and any other string gives true. A
     * failure goes through the base class handling first and is then passed to the caller.
     */
    public static void checkLoyaltyIdPresent(final DatabaseCallback<Boolean> callback) {
        fetchLoyaltyId(new DatabaseCallback<String>() {
            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);
                callback.onFailure(error);
            }

            @Override
            public void onDatabaseSuccess(String loyaltyId) {
                callback.onDatabaseSuccess(loyaltyId != null && !loyaltyId.isEmpty());
            }
        });
    }

    public static void registerProfile(LoyaltyUserSession session, AnySuccessCallback<SsoProfile> callback) {
        SsoAccountHelper.updateProfileFromLoyalty(session, callback);
    }

    public static void requestCredentials(DatabaseCallback<String> callback) {
        SsoAccountHelper.getGeneralUserId(callback);
    }

    /**
     * Does the same as clearLocalData but leaves the SSO profile's total point unchanged.
     */
    public static void clearSessionData() {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                EventBusProvider.getBus().post(new TokenHolder(null));
                loyaltyUserSessionDao.deleteAll();

                return null;
            }
        }, new Void[0]);
    }

    /**
     * The caller's callback is only used inside onDatabaseSuccess, so it is reached only when the
     * id lookup succeeds.
     */
    public static void buildUrlAsync(final Activity activity, final String baseUrl, final AnySuccessCallback<String> callback) {
        fetchLoyaltyId(new DatabaseCallback<String>() {
            @Override
            public void onDatabaseSuccess(String loyaltyId) {
                callback.onAnySuccess(buildAppUrl(activity, baseUrl, loyaltyId));
            }
        });
    }

    /**
     * Reads the first stored session on a DatabaseTask that reports to the given callback.
     */
    public static void loadLoyaltyIdFromDb(DatabaseCallback<String> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, String>(callback) {
            @Override
            protected String dbOperation(Void... params) throws SQLException {
                LoyaltyUserSession session = loyaltyUserSessionDao.selectFirst();
                if (session != null)
                    return session.getLoyaltyId();

                // A missing session gives an empty string, not null.
                return "";
            }
        }, new Void[0]);
    }

    /**
     * Signs first and then appends os, version, uuid and jpushid. For a base page the query ends
     * up as appid, motoristid, nonce, token, sign, then the four device fields, and the sign does
     * not cover those four.
     */
    public static String buildAppUrl(Activity activity, String baseUrl, String loyaltyId) {
        Uri.Builder builder = Uri.parse(buildSignedUrl(baseUrl, loyaltyId)).buildUpon();
        //Others
        builder.appendQueryParameter("os", "android")
                .appendQueryParameter("version", AppDeviceInfo.getVersionName())
                .appendQueryParameter("uuid", AppDeviceInfo.getEncryptedDeviceId())
                .appendQueryParameter("jpushid", JPushInterface.getRegistrationID(activity));

        return builder.build().toString();
    }

    /**
     * Each call draws a new nonce, so two URLs for the same token carry different nonces and
     * therefore different signs.
     */
    public static String buildSignedUrl(String baseUrl, String loginToken) {
        final String nonce = H5JsBridge.randomToken();
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

        //Authentication
        builder.appendQueryParameter("appid", getAppId())
                .appendQueryParameter("motoristid", getZalmevoId())
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("token", loginToken)
                .appendQueryParameter("sign", computeSign(loginToken, nonce));

        return builder.build().toString();
    }

    /**
     * A TreeMap iterates its keys in ascending order (appid, motoristid, nonce, token), so
     * WebSigner gets the same order however they were inserted. The keys and values must match the
     * query parameters that buildSignedUrl appends.
     */
    private static String computeSign(String loginToken, String nonce) {
        TreeMap<String, String> params = new TreeMap<>();

        params.put("appid", getAppId());
        params.put("motoristid", getZalmevoId());
        params.put("nonce", nonce);
        params.put("token", loginToken);

        return WebSigner.sign(params, getAppKey());
    }

    /**
     * This getter and the two below decrypt their stored field with a key from HashUtil.sha1 each
     * time they are called; nothing is cached.
     */
    public static String getAppId() {
        return AesCipherUtils.decrypt(HashUtil.sha1(""), appId);
    }

    public static String getAppKey() {
        return AesCipherUtils.decrypt(HashUtil.sha1(""), appKey);
    }

    public static String getZalmevoId() {
        return AesCipherUtils.decrypt(HashUtil.sha1(""), zalmevoId);
    }
}
