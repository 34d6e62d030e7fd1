/*
 * Exchanges a social sign-in authorization code for Robbins tokens through RobbinsTokenRequest,
 * stores the answer in the database and in AppSession inside transformResponse, and reports to the
 * caller with start, then success or failure, then finish. Sign-out goes through
 * RobbinsAuthorizationManager.logout and forwards its success and finish.
 */
package com.cynovia.common.business.robbins;

import com.cynovia.common.database.dao.robbins.RobbinsAuthorizationDao;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.RequestCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.sql.SQLException;

import app.auth.RobbinsTokenRequest;
import app.garrotia.AsyncGarroTia;
import app.robbins.RobbinsAuthorizationManager;
import app.session.AppSession;
import callback.DatabaseCallback;
import error.ApiError;

/**
 * The Robbins tokens of a social sign-in: got for the authorization code, stored on the device,
 * and dropped (with the account) on sign-out.
 */
public class AccessTokenBusiness {

    public static void requestAccessToken(String code, String clientId, String clientSecret, final ActivityWebServiceCallback callback) {
        // Kept final so transformResponse can copy the code and client pair from it into the
        // returned authorization.
        final RobbinsAuthorization request = new RobbinsAuthorization();
        request.setAuthorizationCode(code);
        request.setClientId(clientId);
        request.setClientSecret(clientSecret);
        callback.onStart();
        new RobbinsTokenRequest().execute(request, new AsyncGarroTia<RobbinsAuthorization>(null) {
            @Override
            public RobbinsAuthorization transformResponse(RobbinsAuthorization authorization, Boolean forcedRefresh) throws SQLException {
                // Creation time in epoch milliseconds is stamped when the response is handled, not
                // when the request was sent.
                authorization.setCreationDate(System.currentTimeMillis());
                authorization.setAuthorizationCode(request.getAuthorizationCode());
                authorization.setClientId(request.getClientId());
                authorization.setClientSecret(request.getClientSecret());
                // Saved to the database before AppSession takes it, so the session and the stored
                // row hold the same values.
                new RobbinsAuthorizationDao().cleanAndInsert(authorization);
                AppSession.setRobbinsAuthorization(authorization);
                return authorization;
            }

            @Override
            public void onSuccessUi(RobbinsAuthorization authorization) {
                // Finish follows both success and failure, so a caller can end its progress
                // display in onFinish alone.
                callback.onSuccess(authorization);
                callback.onFinish();
            }

            @Override
            public void onFailure(ApiError error) {
                WebServiceFailure failure = new WebServiceFailure();
                // Only the throwable of the ApiError is carried over to the failure.
                failure.setThrowable(error.getThrowable());
                callback.onFailure(failure);
                callback.onFinish();
            }
        });
    }

    /** Signs the user out: the tokens, account and user stored on the device are deleted. */
    public static void deleteAccessToken(final RequestCallback callback) {
        callback.onStart();
        RobbinsAuthorizationManager.logout(new DatabaseCallback<Void>() {
            @Override
            public void onDatabaseSuccess(Void result) {
                // Logout yields no value, so the caller gets a null response.
                callback.onResponse(null);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
