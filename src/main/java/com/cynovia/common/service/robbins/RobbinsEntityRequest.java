/*
 * Sends a JSON request to one Robbins entity set. The HTTP method is fixed per instance, and the
 * resource, id and body travel in Param. send() announces the start and gets a token, then runs
 * the request. transformResponse hands the raw JSON to the caller's StoreOperation and keeps what
 * it returns for onSuccessUi. A failure at the token step or the request step goes through fail(),
 * which adapts the ApiError to the listener's type.
 */
package com.cynovia.common.service.robbins;

import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.Map;

import app.log.ListenerDispatcher;
import app.network.AuthAwareCallback;
import app.request.AccountCredentials;
import app.robbins.RobbinsAnonymousUserManager;
import app.robbins.RobbinsAuthorizationManager;
import callback.AnySuccessCallback;
import callback.TaskCallback;
import error.ApiError;

/**
 * An entity set of the signed-in account (Accounts, Vehicles, Reminders, EuroCards, MissingModels,
 * UserZalmevoTypes, UserBusinessGroups): GET reads (the vehicles with their reminders), POST adds,
 * PATCH/PUT change and DELETE removes the entity named by its id. send() asks for the token first.
 */
@SuppressWarnings("unchecked")
public class RobbinsEntityRequest extends RobbinsService<RobbinsEntityRequest.Param, JsonObject> {

    /**
     * Request input: the token and user id for the headers, plus the entity set name, an optional
     * entity id and an optional body object.
     */
    public static class Param extends AccountCredentials {
        final String resource;
        final String id;
        final Object body;

        public Param(String authorization, String generalUserId, String resource, String id, Object body) {
            super(authorization, generalUserId);
            this.resource = resource;
            this.id = id;
            this.body = body;
        }
    }

    private final HttpMethod method;

    public RobbinsEntityRequest(HttpMethod method) {
        this.method = method;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return method;
    }

    @Override
    public HttpBodyContentType getBodyContentType() {
        return HttpBodyContentType.APPLICATION_JSON;
    }

    @Override
    public String getUrl(Param param) {
        // The URL is the API base, then the resource name, then formatGuid of the id. How an id,
        // including a null one, is rendered is left to formatGuid.
        return super.getApiUrl(param) + param.resource + formatGuid(param.id);
    }

    @Override
    public Map<String, String> getHeaders(Param param) {
        Map<String, String> headers = super.getHeaders(param);
        headers.put("Authorization", param.getAuthorization());
        headers.put("GeneralUserId", param.getGeneralUserId());
        return headers;
    }

    @Override
    public Map<String, String> getParams(Param param) {
        Map<String, String> params = super.getParams(param);
        // Matched by exact, case-sensitive name. Other sets get only the base parameters.
        if ("Vehicles".equals(param.resource)) {
            params.put("$expand", "Reminders");
        }
        return params;
    }

    @Override
    public String serializeParameter(Param param) {
        // A null body gives a null payload. Any other object is written to JSON with the shared
        // Gson.
        return param.body != null ? GsonProvider.getGson().toJson(param.body) : null;
    }

    /**
     * Sends the request with the account's token. The operation stores the answer on the device
     * (off the main thread) and gives the value the listener receives.
     */
    public static void send(final HttpMethod method, final String resource, final String id, final Object body,
                     final LifecycleListener listener, final StoreOperation operation) {
        // Start is announced before the token request, and the token-failure branch below pairs it
        // with notifyFinish.
        ListenerDispatcher.notifyStart(listener);
        RobbinsAuthorizationManager.requestAuthorization(new AnySuccessCallback<RobbinsAuthorization>() {
            @Override
            public void onAnySuccess(RobbinsAuthorization auth) {
                // The GeneralUserId header takes the anonymous user id, read when the token
                // arrives rather than when send was called.
                Param param = new Param(auth.getAccessToken(),
                        RobbinsAnonymousUserManager.getAnonymousUserId(), resource, id, body);
                new RobbinsEntityRequest(method).execute(param, new AuthAwareCallback<JsonObject>(listener) {
                    // Carries the StoreOperation's result from transformResponse to onSuccessUi,
                    // because the listener gets this value, not the raw JSON.
                    private Object value;

                    @Override
                    public JsonObject transformResponse(JsonObject result, Boolean forcedRefresh) throws SQLException {
                        // A SQLException thrown by the store leaves transformResponse and never
                        // reaches onSuccessUi.
                        value = operation.store(result);
                        return result;
                    }

                    @Override
                    public void onSuccessUi(JsonObject result) {
                        // TaskCallback listeners get onDatabaseSuccess and
                        // ActivityWebServiceCallback listeners get onSuccess, both with the stored
                        // value. Any other listener type gets no success call.
                        if (listener instanceof TaskCallback) {
                            ((TaskCallback<Object>) listener).onDatabaseSuccess(value);
                        } else if (listener instanceof ActivityWebServiceCallback) {
                            ((ActivityWebServiceCallback<Object>) listener).onSuccess(value);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        fail(listener, error);
                    }
                });
            }

            @Override
            public void onFailure(ApiError error) {
                // The entity request never started on this path, so finish is sent right after the
                // failure.
                fail(listener, error);
                ListenerDispatcher.notifyFinish(listener);
            }
        });
    }

    public interface StoreOperation {
        Object store(JsonObject result) throws SQLException;
    }

    /**
     * ActivityWebServiceCallback listeners get a WebServiceFailure that carries only the error's
     * throwable. Other non-null listeners get the ApiError itself, and a null listener is skipped.
     */
    private static void fail(LifecycleListener listener, ApiError error) {
        if (listener instanceof ActivityWebServiceCallback) {
            WebServiceFailure failure = new WebServiceFailure();
            failure.setThrowable(error.getThrowable());
            ((ActivityWebServiceCallback<?>) listener).onFailure(failure);
        } else if (listener != null) {
            listener.onFailure(error);
        }
    }

}
