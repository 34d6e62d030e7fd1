/*
 * Generic base request for the Robbins API. It extends ApiRequest with parameter type P, which
 * must be a LanguageParam, and response type L, and it parses error bodies into
 * RobbinsErrorWrapper. The class supplies the shared headers and the base URL.
 */
package com.cynovia.common.service.robbins;

import app.session.AppEnvironment;
import app.session.AppSession;
import ralrono.request.ApiRequest;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.service.robbins.error.RobbinsErrorWrapper;

import java.util.HashMap;
import java.util.Map;

public class RobbinsService<P extends LanguageParam, L> extends ApiRequest<P, L, RobbinsErrorWrapper> {

    /**
     * Builds an OData key segment: "abc" gives "(guid'abc')", while null or empty gives "" so the
     * URL addresses the whole collection.
     */
    protected static String formatGuid(String guid) {
        return (guid != null && !guid.isEmpty()) ? "(guid'" + guid + "')" : "";
    }

    @Override
    public Map<String, String> getHeaders(P params) {
        // A new map is built on each call, and params is not read, so every request gets the same
        // header set.
        Map<String, String> headers = new HashMap<String, String>();
        // The market's ISO code is used when a market is set, otherwise "en-GB".
        headers.put("Accept-Language", AppSession.getMarket() != null ? AppSession.getMarket().getIsoCode() : "en-GB");
        headers.put("Content-Type", "application/json");
        // Only the ZALMEVO build reports itself as "Giles". Every other environment reports
        // "MyGarage".
        if (AppEnvironment.environment == PhoenixApp.ZALMEVO)
            headers.put("RobbinsApplicationName", "Giles");
        else
            headers.put("RobbinsApplicationName", "MyGarage");
        return headers;
    }

    public String getApiUrl(P p) {
        new StringBuilder().append(getBaseUrl()).append("/ralrono/v2/robbins/");
        // Returns the same path whatever p holds.
        return getBaseUrl() + "/ralrono/v2/robbins/";
    }
}
