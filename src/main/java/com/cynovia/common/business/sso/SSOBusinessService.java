/*
 * Sends the SSO requests as WebService calls. On success, login completes the authorization that
 * LoginCall returns, puts it in AppSession and writes it to the database before answering the
 * caller. register and the other account calls go through send and ApiCall, which post a fixed
 * JSON body to a path under the ApigeeService base URL. Both call types take their apikey and
 * env_type headers from environmentHeaders, and results and failures reach the
 * ActivityWebServiceCallback through UiCallback adapters.
 */
package com.cynovia.common.business.sso;

import com.cynovia.common.database.dao.robbins.RobbinsAuthorizationDao;
import com.cynovia.common.model.login.SSOApiEnvironment;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.common.model.login.SSOEnvironmentSwitch;
import com.cynovia.common.model.login.error.SSOErrorWrapper;
import com.cynovia.common.model.login.error.SSOFaultInfoWrapper;
import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.service.apigee.ApigeeService;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.sql.SQLException;
import java.util.Map;

import app.session.AppEnvironment;
import app.session.AppSession;

/**
 * Shell ID (SSO) calls: login against the OAuth token endpoint, and the account calls of the SSO
 * API, each sent with the API key and environment of the params.
 */
public class SSOBusinessService {

    /**
     * Logs in with the user's e-mail and password (OAuth password grant); errors are SSOErrorWrapper. The tokens
     * answered become the account's Robbins authorization (with the login type's client, which refreshes them), stored
     * as a social sign-in's are, before the callback hears of success.
     */
    public static void login(final SSOEnvironmentBodyAndParams params, final ActivityWebServiceCallback callback) {
        new LoginCall().resolveUrl(params, new UiCallback(callback) {
            @Override
            public void onSuccessUi(Object object) {
                final RobbinsAuthorization authorization = (RobbinsAuthorization) object;
                // The creation time is the time of receipt in milliseconds. The client id and
                // secret come from the params' environment, not from the server's answer.
                authorization.setCreationDate(System.currentTimeMillis());
                authorization.setClientId(params.getmSSOApiEnvironment().getClientId());
                authorization.setClientSecret(params.getmSSOApiEnvironment().getClientSecret());
                // The session holds the authorization before the database write starts, so it is
                // current while that write runs.
                AppSession.setRobbinsAuthorization(authorization);
                // The task has no listener. Success is answered from doPostExecute, so the caller
                // is not told before cleanAndInsert has run.
                AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
                    @Override
                    protected Void dbOperation(Void... none) throws SQLException {
                        new RobbinsAuthorizationDao().cleanAndInsert(authorization);
                        return null;
                    }

                    @Override
                    protected void doPostExecute(Void result) {
                        callback.onSuccess(authorization);
                    }
                });
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // A failed login reaches the callback without touching the session or the
                // database.
                callback.onFailure(failure);
            }
        });
    }

    public static void register(SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        send("registration", params.toJSONString(), params, callback);
    }

    /** Sends a JSON body to the SSO API path; errors are SSOFaultInfoWrapper. */
    static void send(String path, String body, SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        // The path is appended to the SSO API base: "registration" gives the ApigeeService base
        // URL followed by /api/v2/sso/registration.
        new ApiCall(path, body).resolveUrl(params, toUiCallback(callback));
    }

    private static UiCallback toUiCallback(final ActivityWebServiceCallback callback) {
        return new UiCallback(callback) {
            @Override
            public void onSuccessUi(Object object) {
                callback.onSuccess(object);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                callback.onFailure(failure);
            }
        };
    }

    /**
     * Adds to and returns the same map it is given. A missing environment, key or type sends no
     * header rather than an empty or null one.
     */
    private static Map<String, String> environmentHeaders(Map<String, String> headers, SSOEnvironmentBodyAndParams params) {
        SSOApiEnvironment environment = params.getmSSOApiEnvironment();
        if (environment != null) {
            if (environment.getApikey() != null) {
                headers.put("apikey", environment.getApikey());
            }
            if (environment.getEnvironmentType() != null) {
                headers.put("env_type", environment.getEnvironmentType());
            }
        }
        return headers;
    }

    @Method(HttpMethod.POST)
    static class LoginCall extends WebService<SSOEnvironmentBodyAndParams, RobbinsAuthorization, SSOErrorWrapper> {

        @Override
        public String getUrl(SSOEnvironmentBodyAndParams params) {
            return AppEnvironment.url(SSOEnvironmentSwitch.URL);
        }

        @Override
        public Map<String, String> getHeaders(SSOEnvironmentBodyAndParams params) {
            return environmentHeaders(super.getHeaders(params), params);
        }

        @Override
        public String getBody(SSOEnvironmentBodyAndParams params) {
            // The login body is built from the params on each call, unlike ApiCall, which sends
            // the body fixed at construction.
            return params.sendLoginDataToString();
        }
    }

    @Method(HttpMethod.POST)
    static class ApiCall extends WebService<SSOEnvironmentBodyAndParams, Object, SSOFaultInfoWrapper> {
        private final String path;
        private final String body;

        ApiCall(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String getUrl(SSOEnvironmentBodyAndParams params) {
            // The params play no part in the URL; only the path given at construction changes it.
            return ApigeeService.getBaseUrl() + "/api/v2/sso/" + path;
        }

        @Override
        public Map<String, String> getHeaders(SSOEnvironmentBodyAndParams params) {
            Map<String, String> headers = environmentHeaders(super.getHeaders(params), params);
            // Content-Type is put after the inherited and environment headers, so it replaces any
            // earlier value under that exact key.
            headers.put("Content-Type", "application/json");
            return headers;
        }

        @Override
        public String getBody(SSOEnvironmentBodyAndParams params) {
            return body;
        }
    }
}
