package com.telnono.motoristphoenix.service.shelldrive;

import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.telnono.motoristphoenix.service.shelldrive.leaderboard.JourneyLeaderboardParam;

import java.util.Map;

import app.robbins.RobbinsAnonymousUserManager;
import ralrono.request.ApiRequest;

/**
 * A call of the Drive backend (journeys, leaderboards, challenges, the driver's figures) under the
 * app's API host. The driver is the app's registered (anonymous) user; a POST or PUT sends the
 * parameter as JSON, a leaderboard parameter goes in the query. Subclass it anonymously with the
 * response type, e.g. {@code new DriveWebService<JourneyListWrapper>(HttpMethod.GET, "journeys") {}}.
 * The paths are chosen here: the code names none.
 */
public abstract class DriveWebService<L> extends WebService<Object, L, Object> {

    private final HttpMethod method;
    private final String path;

    protected DriveWebService(HttpMethod method, String path) {
        this.method = method;
        this.path = path;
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
    public String buildUrl(Object param) {
        return ApiRequest.getBaseUrl() + "/drive/v1/" + path;
    }

    @Override
    public Map<String, String> buildHeaders(Object param) {
        Map<String, String> headers = super.buildHeaders(param);
        headers.put("UserId", RobbinsAnonymousUserManager.getAnonymousUserId());
        if (param instanceof ShelldriveRequest && ((ShelldriveRequest) param).getAccessToken() != null) {
            headers.put("Authorization", ((ShelldriveRequest) param).getAccessToken());
        }
        return headers;
    }

    @Override
    public String buildBody(Object param) {
        boolean withBody = method == HttpMethod.POST || method == HttpMethod.PUT;
        return withBody && param != null ? GsonProvider.getGson().toJson(param) : null;
    }

    @Override
    public String getQueryString(Object param) {
        if (!(param instanceof JourneyLeaderboardParam)) {
            return null;
        }
        JourneyLeaderboardParam p = (JourneyLeaderboardParam) param;
        StringBuilder query = new StringBuilder("startingFrom=" + p.getStartingFrom() + "&count=" + p.getCount());
        if (p.getOrdering() != null) {
            query.append("&ordering=").append(p.getOrdering().getParam());
        }
        if (p.getRankingType() != null) {
            query.append("&rankingType=").append(p.getRankingType());
        }
        if (p.getVehicleMake() != null) {
            query.append("&vehicleMake=").append(android.net.Uri.encode(p.getVehicleMake()));
        }
        return query.toString();
    }
}
