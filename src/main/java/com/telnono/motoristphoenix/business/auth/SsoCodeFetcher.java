/*
 * Posts an authorization-code request for one user identifier through the xUtils HTTP client and
 * hands the parsed code, or a wrapped error, to the caller's callback. The URL, the headers and
 * the body all come from one AuthCodeRequest built for the same identifier.
 */
package com.telnono.motoristphoenix.business.auth;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.model.chinasso.SsoCodeResponse;
import com.telnono.motoristphoenix.service.auth.AuthCodeRequest;
import callback.AnySuccessCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fetches an SSO authorization code for a stored user, used to open the personal-details page
 * without a new login.
 */
public class SsoCodeFetcher {

    public static void fetchAuthorizationCode(String uuid, final AnySuccessCallback<String> callback) {
        AuthCodeRequest request = new AuthCodeRequest();
        RequestParams params = new RequestParams(request.buildUrl(uuid));
        // Every header built for this identifier is copied onto the parameters before the body is
        // set.
        for (Map.Entry<String, String> header : request.buildHeaders(uuid).entrySet()) {
            params.addHeader(header.getKey(), header.getValue());
        }
        params.setBodyContent(request.buildBody(uuid));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SsoCodeResponse response = new Gson().fromJson(result, SsoCodeResponse.class);
                // A null parsed response gives the callback a null code instead of throwing, so
                // callers must accept null as a success value; Gson yields null for an empty body.
                callback.onAnySuccess(response == null ? null : response.getAuthorizationCode());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is wrapped in a WebServiceFailure that carries the throwable; no
                // failure type is set here.
                WebServiceFailure failure = new WebServiceFailure();
                failure.setThrowable(ex);
                callback.onFailure(failure);
            }

            // A cancelled request reaches neither onAnySuccess nor onFailure, so the caller hears
            // nothing in that case.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
