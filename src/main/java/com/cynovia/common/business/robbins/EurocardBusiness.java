package com.cynovia.common.business.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import app.robbins.RobbinsAnonymousUserManager;
import app.session.AppSession;
import callback.AnySuccessCallback;

/**
 * Identifies the device and the signed-in Robbins user to the Eurocard and SSO web pages, and keeps
 * the user's Eurocard (its id, and whether the user has one).
 */
public class EurocardBusiness {

    public static String getUdid() {
        return DeviceInfo.getDeviceId();
    }

    /** The general user id of the signed-in Robbins account, or null when none is signed in. */
    public static String getGuid() {
        return AppSession.getRobbinsAccount() != null ? AppSession.getRobbinsAccount().getGeneralUserId() : null;
    }

    /** The anonymous user, with its Eurocard id and driver types. */
    public static void loadUser(final ActivityWebServiceCallback callback) {
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser user) {
                callback.onSuccess(user);
            }
        });
    }

    /** Reads the Eurocard id of the account from the server onto the anonymous user. */
    public static void fetchEurocard(String generalUserId, WebServiceCallback callback) {
        RobbinsEntityRequest.send(HttpMethod.GET, "EuroCards", generalUserId, null, callback, new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) {
                JsonElement id = result != null ? result.get("EuroCardId") : null;
                RobbinsAnonymousUser user = AppSession.getRobbinsUser();
                if (user != null && id != null && !id.isJsonNull()) {
                    user.setEuroCardId(id.getAsString());
                    RobbinsAnonymousUserManager.saveAnonymousUser(user);
                }
                return user;
            }
        });
    }

    /** Stores whether the user has a Eurocard; a null answer (not asked) stores nothing. */
    public static void saveEurocard(final Boolean hasEurocard, WebServiceCallback callback) {
        if (hasEurocard == null) {
            callback.onSuccess(null);
            callback.onFinish();
            return;
        }
        RobbinsEntityRequest.send(HttpMethod.POST, "EuroCards", null, Collections.singletonMap("HasEuroCard", hasEurocard), callback,
                new RobbinsEntityRequest.StoreOperation() {
                    @Override
                    public Object store(JsonObject result) {
                        return hasEurocard;
                    }
                });
    }
}
