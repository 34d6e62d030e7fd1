package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoProfile;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import auth.loyalty.LoyaltyHelper;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;

/**
 * Loyalty entry points of the screens. The China loyalty session, its signing keys and the
 * pending-refresh flag are kept by {@link LoyaltyHelper}.
 */
public class LoyaltyBusiness {

    public static void markPendingRefresh() {
        LoyaltyHelper.markPending();
    }

    public static void fetchLoyaltySession(DatabaseCallback<LoyaltyUserSession> callback) {
        LoyaltyHelper.requestSession(callback);
    }

    public static void fetchSsoProfile(LoyaltyUserSession session, AnySuccessCallback<SsoProfile> callback) {
        LoyaltyHelper.registerProfile(session, callback);
    }

    public static void requestAccessToken(DatabaseCallback<String> callback) {
        LoyaltyHelper.fetchLoyaltyId(callback);
    }

    public static void logoutLoyalty() {
        LoyaltyHelper.clearLocalData();
    }

    public static void clearLoyaltySession() {
        LoyaltyHelper.clearSessionData();
    }

    public static String getAppId() {
        return LoyaltyHelper.getAppId();
    }

    public static String getZalmevoId() {
        return LoyaltyHelper.getZalmevoId();
    }

    public static String getSecretKey() {
        return LoyaltyHelper.getAppKey();
    }

    /**
     * Activating a loyalty offer needs the loyalty offer service, for which the app has no request
     * class or endpoint, so activation ends in the caller's failure path.
     */
    public static void activateOffer(String promotionId, ActivityWebServiceCallback<Object> callback) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        callback.onStart();
        callback.onFailure(failure);
        callback.onFinish();
    }
}
