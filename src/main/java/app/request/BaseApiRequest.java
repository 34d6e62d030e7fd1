/*
 * Base for the app's API requests, declared as a JSON GET. The URL is the environment group's host
 * plus "/api/", passed through AppEnvironment.url. Headers gain X-MGEnvironment, and params gain
 * the application name and app version. Subclasses append an endpoint name in getUrl and add their
 * own params after calling super.getParams.
 */
package app.request;

import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import request.annotations.HttpDataTypeAnnotation;
import request.annotations.HttpMethodAnnotation;
import app.http.headers.BaseHeaders;
import app.session.AppEnvironment;

import java.util.Map;

@HttpMethodAnnotation(HttpMethod.GET)
@HttpDataTypeAnnotation(HttpDataType.JSON)
public class BaseApiRequest<P, L> extends BaseHeaders<P, L, Void> {

    public BaseApiRequest(String fullPath) {
        super(fullPath);
    }

    // Base URL by environment group: QA, UAT/PRE, everything else production
    public static String getBaseUrl() {
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            return "https://qa.api.example";
        } else if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT) || AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "https://uat.api.example";
        } else {
            return "https://static.api.example";
        }
    }
    
    @Override
    public String getUrl(P data) {
        // The request data is ignored here. Subclasses append the endpoint straight after the
        // trailing slash, for example base + "/api/getMarkets".
        return AppEnvironment.url(getBaseUrl() + "/api/");
    }

    @Override
    public Map<String, String> getHeaders(P data) {
        Map<String, String> map = super.getHeaders(data);
        // Only PROD sends "prod". QA, UAT, PRE and any other group send "uat", even though
        // getBaseUrl sends unknown groups to the production host.
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD)) {
            map.put("X-MGEnvironment", "prod");
        }
        else {
            map.put("X-MGEnvironment", "uat");
        }

        return map;
    }


    @Override
    public Map<String, String> getParams(P data) {
        Map<String, String> map = super.getParams(data);
        // Every request that calls super.getParameters throws unless environment is ZALMEVO, so it
        // must be set before the first request is built.
        if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
            map.put("application", "zalmevo");
            // content_version carries the installed app version, so the server sees which build is
            // asking.
            map.put("content_version", AppDeviceInfo.getAppVersion());
        } else {
            throw new RuntimeException("PhoenixApp must be set in Application class.");
        }
        return map;
    }
}
