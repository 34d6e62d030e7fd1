/*
 * Builds the request URL and headers for JSON GET web services from the static app environment.
 * getUrl appends a fixed path to getBaseUrl, and getHeaders fills an API key and an environment
 * type. Each static helper reads AppEnvironment on every call, so results follow whichever
 * environment is set at that moment.
 */
package com.cynovia.common.service.apigee;

import app.session.AppEnvironment;
import com.cynovia.common.Environment;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.annotation.RequestPath;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common fields for all Apigee services.
 */
@Deprecated
@RequestPath(HttpDataType.JSON)
@Method(HttpMethod.GET)
public abstract class ApigeeService<P, L, F> extends WebService<P, L, F> {

    @Override
    public String getUrl(P param) {
        return getBaseUrl() + "/api/v2/";
    }

    @Override
    public Map<String, String> getHeaders(P param) {
        // LinkedHashMap keeps apikey before env_type in the sent order, and subclasses can take
        // this map from super and add to it.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("apikey", getApiKey());
        headers.put("env_type", getEnvType());
        return headers;
    }

    /**
     * Only ZALMEVO is handled. Any other app throws, and so does every getHeaders call.
     */
    public static String getApiKey() {
        switch (AppEnvironment.environment) {
        case ZALMEVO:
            return "";
        default:
            throw new RuntimeException("App should be zalmevo");
        }
    }

    public static String getBaseUrl() {
        String baseUrl;

        // Only the PROD group gets the prod host. UAT, QA and any other group get the test host.
        if (AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.PROD) {
            baseUrl = "https://api-prod.example";
        } else {
            // uat will use qa too
            baseUrl = "https://api-test.example";
        }
        return AppEnvironment.url(baseUrl);
    }

    public static String getAuthUrl() {
        String baseUrl;
        // Only QA picks the qa auth host, and every other group, PROD and UAT included, gets the
        // main one. Unlike getBaseUrl, the result is not passed through AppEnvironment.url.
        if (AppEnvironment.app.getGroup() == Environment.EnvironmentGroup.QA) {
            baseUrl = "https://auth-qa.example:8443/faas/auth/oauth/v2";
        } else {
            baseUrl = "https://auth.example:8443/faas/auth/oauth/v2";
        }
        return baseUrl;
    }

    public static String getEnvType() {

        // PROD maps to "prod", UAT to "uat" and any other group to "qa". So a UAT app sends "uat"
        // while its base URL is the test host.
        return AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD) ? "prod"
                : AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT) ? "uat" : "qa";
    }
}
