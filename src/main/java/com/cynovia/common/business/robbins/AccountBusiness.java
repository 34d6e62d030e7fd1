/*
 * Wraps the Robbins account calls for callers that use WebServiceCallback or RequestCallback.
 * Reads go through RobbinsAccountManager and reach the caller through the shared answer adapter.
 * Update and delete go through RobbinsEntityRequest.send, whose StoreOperation brings the device
 * table and AppSession into line with the change.
 */
package com.cynovia.common.business.robbins;

import com.cynovia.common.database.dao.robbins.RobbinsAccountDao;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.mgcommon.core.callback.RequestCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.google.gson.JsonObject;

import java.sql.SQLException;

import app.robbins.RobbinsAccountManager;
import app.session.AppSession;
import callback.AnySuccessCallback;

/**
 * The Robbins account (personal details) of the signed-in user: read, changed and deleted.
 */
public class AccountBusiness {

    private static final String ACCOUNTS = "Accounts";

    /** The account kept in the session or on the device, else read from the server. */
    public static void getAccount(final WebServiceCallback callback) {
        RobbinsAccountManager.loadAccount(answer(callback));
    }

    /** The account as the server has it now. */
    public static void fetchAccount(final WebServiceCallback callback) {
        RobbinsAccountManager.fetchAccount(answer(callback));
    }

    /**
     * Adapts a WebServiceCallback to the AnySuccessCallback the manager expects, so getAccount and
     * fetchAccount hand the account to onSuccess in the same way; the base class is given the
     * callback too.
     */
    private static AnySuccessCallback<RobbinsAccount> answer(final WebServiceCallback callback) {
        return new AnySuccessCallback<RobbinsAccount>(callback) {
            @Override
            public void onAnySuccess(RobbinsAccount account) {
                callback.onSuccess(account);
            }
        };
    }

    /** Sends the changed details; the server's account then replaces the stored one. */
    public static void updateAccount(final RobbinsAccount account, WebServiceCallback callback) {
        RobbinsEntityRequest.send(HttpMethod.PATCH, ACCOUNTS, null, account, callback, new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                // The account object that was sent, not the JSON result, replaces the stored row
                // and the session copy, so local changes are kept as written.
                new RobbinsAccountDao().cleanAndInsert(account);
                AppSession.setRobbinsAccount(account);
                return account;
            }
        });
    }

    /** Deletes the account on the server and on the device. */
    public static void deleteAccount(final RequestCallback callback) {
        // The RequestCallback is wrapped so each WebServiceCallback event is forwarded to it;
        // success arrives as onResponse.
        RobbinsEntityRequest.send(HttpMethod.DELETE, ACCOUNTS, null, null, new WebServiceCallback<Object>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                callback.onFailure(failure);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                // Every stored account row is removed and the session account is cleared, so later
                // reads find no account on the device or in the session.
                new RobbinsAccountDao().deleteAll();
                AppSession.setRobbinsAccount(null);
                return null;
            }
        });
    }
}
