/*
 * Supplies the shared headers and URLs for JSON GET requests to the ralrono API, reading them from
 * the static app environment in AppEnvironment. getHeaders combines getApiKey and
 * getEnvironmentType. getUrl, getAuthUrl and getBaseUrl choose a host by environment group, and
 * RalveTorRequest builds its own path from getBaseUrl.
 */
package ralrono.request;

import com.cynovia.common.Environment;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import request.annotations.HttpDataTypeAnnotation;
import request.annotations.HttpMethodAnnotation;
import webservice.BaseRequest;
import app.session.AppEnvironment;

@Deprecated
@HttpDataTypeAnnotation(HttpDataType.JSON)
@HttpMethodAnnotation(HttpMethod.GET)
public abstract class ApiRequest<P, L, F> extends BaseRequest<P, L, F> {

    /**
     * Only the zalmevo environment yields a key. Any other environment throws when headers are
     * built, so no request is sent.
     */
    public static String getApiKey() {
        switch (AppEnvironment.environment) {
            case ZALMEVO:
                return "";
            default:
                throw new RuntimeException("App should be zalmevo");
        }
    }

    /**
     * Maps the environment group to its header value: PROD gives "prod", UAT "uat", PRE "pre", and
     * every other group, QA included, falls through to "qa".
     */
    public static String getEnvironmentType() {
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD)) {
            return "prod";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            return "uat";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "pre";
        } else {
            return "qa";
        }
    }

    @Override
    public Map<String, String> getHeaders(P param) {
        // A LinkedHashMap keeps the headers in insertion order, apikey before env_type; getApiKey
        // runs first, so outside zalmevo neither header is produced.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("apikey", getApiKey());
        headers.put("env_type", getEnvironmentType());
        return headers;
    }

    public static String getAuthUrl() {
        // Only the QA group gets the QA auth host; UAT, PRE and PROD all share the other one.
        if (AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.QA) {
            return AppEnvironment.url("https://auth-qa.example:8443/faas/auth/oauth/v2");
        } else {
            return AppEnvironment.url("https://auth.example:8443/faas/auth/oauth/v2");
        }
    }

    @Override
    public String getUrl(P param) {
        return getBaseUrl() + "/ralrono/v2/";
    }

    public static String getBaseUrl() {
        // Only PROD reaches the prod host; QA, UAT and PRE all use the test host.
        if (AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.PROD) {
            return AppEnvironment.url("https://api-prod.example");
        }

        return AppEnvironment.url("https://api-test.example");
    }
}
