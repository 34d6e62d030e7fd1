/*
 * Lazily created singleton that sends app events, network failures, breadcrumbs and user ids to
 * New Relic. init stores the config and context, then starts New Relic, which is the only report
 * type getReportType returns, and that sets newRelicStarted. Until initNewRelic has run,
 * recordEvent, addBreadcrumb, updateUserData and setInteractionName send nothing. The record and
 * report methods build attribute maps and pass them to recordEvent, which adds environment, market
 * and user id before sending a custom event. recordLoyaltyEvent sends only after LoyaltyHelper
 * hands back credentials through a callback.
 */
package com.cynovia.common.util.crashreporting;

import android.content.Context;
import android.net.http.SslError;

import com.android.volley.AuthFailureError;
import com.newrelic.agent.android.NewRelic;
import com.cynovia.common.Environment;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import request.NetworkRequest;

import auth.loyalty.LoyaltyHelper;

import java.util.HashMap;
import java.util.Map;

import app.session.AppEnvironment;
import app.session.AppSession;

import callback.DatabaseCallback;

import app.log.Logger;

import error.ApiError;

public class CrashReporting {
    private static CrashReporting instance;
    private Integer errorCount = 0;
    private boolean loggingEnabled = false;
    private ReportingConfig config;
    private static Context appContext;

    private boolean newRelicStarted = false;

    /**
     * Cuts the string so that its UTF-8 form fits into the given number of bytes
     * without splitting a character.
     */
    public static String truncateToBytes(String value, int maxBytes) {
        // getBytes() uses the default charset, which on Android is UTF-8, and value must not be
        // null. Example: "aé" with maxBytes 2 gives bytes 61 C3 A9, so maxLength is 2. 'a' brings
        // totalBytes to 1 and counts. The C3 lead brings it to 3, past 2, so it is not counted,
        // and the result is "a".
        byte[] bytes = value.getBytes();

        // If the whole encoding already fits, the loop walks every byte and the full string comes
        // back.
        int maxLength = (bytes.length < maxBytes) ? bytes.length : maxBytes;
        int totalBytes = 0;
        int totalChars = 0;

        while (totalBytes < maxLength) {
            byte b = bytes[totalBytes];
            int charCount = 1;

            // The loop only lands on lead bytes. A clear top bit means a one-byte character,
            // 110xxxxx starts two bytes, 1110xxxx starts three, and anything else is taken as
            // four.
            if ((b & 0x80) == 0) {
                totalBytes++;
            } else if ((b & 0xe0) == 0xc0) {
                totalBytes += 2;
            } else if ((b & 0xf0) == 0xe0) {
                totalBytes += 3;
            } else {
                totalBytes += 4;
                // four-byte sequences take a surrogate pair
                charCount = 2;
            }

            // A character whose bytes would cross the limit is left out, so no character is cut in
            // half; totalBytes may overshoot and end the loop.
            if (totalBytes <= maxLength)
                totalChars += charCount;
        }

        return value.substring(0, totalChars);
    }

    /**
     * Supplies the application token initNewRelic starts with, and a hook that reinitialize calls
     * with the stored context.
     */
    public interface ReportingConfig {
        String getApplicationToken();

        void attachContext(Context context);
    }

    public enum CrashReportType {
        None,
        NewRelic
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static CrashReporting getInstance() {
        if (instance == null)
            instance = new CrashReporting();

        return instance;
    }

    private void initByType(CrashReportType type) {
        // Only NewRelic starts anything; None falls through and reports nothing.
        switch (type) {
            case NewRelic:
                initNewRelic();
                break;
        }
    }

    public void init(Context context, ReportingConfig config) {
        this.config = config;
        // appContext is static, so the context stored here is what initNewRelic and reinitialize
        // later use.
        appContext = context;
        initByType(getReportType());
    }

    public void initNewRelic() {
        Logger.logInfo("CrashReporting", "Initializing New Relic");
        newRelicStarted = true;
        try {
            // The token comes from the config given to init, so init must have run first.
            NewRelic.withApplicationToken(config.getApplicationToken()).start(appContext);
        }
        catch (Exception ex){}
    }

    public void recordEvent( Map<String, Object> attributes, String eventname,  String eventtype){
        // A null or empty map sends nothing, and the keys below are written into the caller's own
        // map.
        if(attributes != null && attributes.size() > 0) {

            Environment environment = AppEnvironment.app;
            // Missing environment, market or user id values are sent as empty strings, not null.
            attributes.put("environment", (environment == null || environment.getSimpleName() == null) ? "" : AppEnvironment.app.getSimpleName());
            attributes.put("market", (AppSession.getMarket() == null || AppSession.getMarket().getIsoCode() == null) ? "" : AppSession.getMarket().getIsoCode());
            attributes.put("generalUserId", (AppSession.getRobbinsUser() == null || AppSession.getRobbinsUser().getId() == null) ? "" : AppSession.getRobbinsUser().getId());

            // eventname is passed to New Relic as the custom event's name, while eventtype is
            // stored under the "Event" attribute.
            attributes.put("Event", eventtype);

            // Before New Relic is started the map is still filled in but nothing is sent.
            if (newRelicStarted){
                boolean loggedEvent = NewRelic.recordCustomEvent(eventname,attributes);
                Logger.logInfo("Tobin", "Successful NEW RELIC Recording: " + loggedEvent + ". Type: " + eventname  + "\n" + attributes.toString());
            }
        }
    }

    public void recordNetworkException(String exceptionName,
                                       ApiError apiError,
                                       Map<String, Object> attributes)
    {

        // With a null apiError and null attributes, recordEvent receives null and sends nothing; a
        // non-null map with a null apiError is sent without error fields.
        if(null != apiError) {
            if(null == attributes){
                attributes = new HashMap<>();
            }

            NetworkRequest<?> request = apiError.getRequest();
            if (null != request) {

                String url = "";
                if(request.getUrl() != null){
                    url = request.getUrl();
                }

                attributes.put("url", url);
                attributes.put("HTTPMethod", request.getMethodName());
                // Volley's getParams and getHeaders can throw AuthFailureError. If getParams
                // throws, both entries are skipped; if getHeaders throws, params is already
                // stored. url and HTTPMethod stay in either case.
                try {
                    attributes.put("params", (request.getParams() == null) ? "" : request.getParams().toString());
                    // only header names are recorded so that credentials do not leave the device
                    attributes.put("headers", (request.getHeaders() == null) ? "" : request.getHeaders().keySet().toString());
                } catch (AuthFailureError ignored) {
                }
            }

            attributes.put("ExceptionName", exceptionName);
            // The message is capped at 4000 UTF-8 bytes through truncateToBytes.
            attributes.put("errorReason",  (apiError.getMessage() == null) ? "" : CrashReporting.truncateToBytes(apiError.getMessage(),4000));
            attributes.put("HTTPCode", apiError.getStatusCode() != null ? apiError.getStatusCode() : "");
        }

        recordEvent( attributes, "Exception", "Exception");
    }

    /**
     * Records a mobile payments event.
     *
     * @param event name of the event
     * @param url endpoint to which event is addressed
     * @param status referring to http response status
     * @param errorCode error code, if any
     */
    public void recordMppEvent(String event, String url, String status, String errorCode){
        // The map is fresh and always holds entries, so recordEvent gets past its empty check and
        // only newRelicStarted decides whether it is sent.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("appVersion", AppDeviceInfo.getVersionName());
        attributes.put("platform", "android");
        attributes.put("deviceId", AppDeviceInfo.getEncryptedDeviceId());
        attributes.put("status", status);
        // url and errorCode are left out when null, while status is stored even if null.
        if(url != null)
            attributes.put("url", url);
        if(errorCode != null)
            attributes.put("errorCode", errorCode);
        recordEvent(attributes, "MPPEvent", event);
    }

    public void recordScreen(String screen){
    }

    /**
     * Same attributes as recordNetworkException, read from an mgcommon web service failure.
     */
    public void reportError(String exceptionName, WebServiceFailure failure, Map<String, Object> attributes) {
        // Mirrors recordNetworkException but records only url, not method, params or headers, and
        // reads the message from getResponse.
        if (null != failure) {
            if (null == attributes) {
                attributes = new HashMap<>();
            }
            if (failure.getRequest() != null) {
                attributes.put("url", failure.getRequest().getUrl() == null ? "" : failure.getRequest().getUrl());
            }
            attributes.put("ExceptionName", exceptionName);
            attributes.put("errorReason", failure.getResponse() == null ? "" : CrashReporting.truncateToBytes(failure.getResponse(), 4000));
            attributes.put("HTTPCode", failure.getHttpStatus() != null ? failure.getHttpStatus() : "");
        }
        recordEvent(attributes, "Exception", "Exception");
    }

    public void addBreadcrumb(String breadcrumb) {
        // Breadcrumbs sent before New Relic starts are dropped, not queued.
        if (newRelicStarted) {
            NewRelic.recordBreadcrumb(breadcrumb);
        }
    }

    /**
     * Sends the current user id again after the signed-in user changed.
     */
    public void updateUserData() {
        // Needs New Relic started and a signed-in user with a non-null id; otherwise nothing is
        // sent.
        if (newRelicStarted && AppSession.getRobbinsUser() != null && AppSession.getRobbinsUser().getId() != null) {
            NewRelic.setUserId(AppSession.getRobbinsUser().getId());
        }
    }

    public static String getSslErrorName(int primaryError) {
        // Known SslError codes map to their constant names; any other code comes back as its
        // decimal text, for example 42 gives "42".
        switch (primaryError) {
            case SslError.SSL_NOTYETVALID:
                return "SSL_NOTYETVALID";
            case SslError.SSL_EXPIRED:
                return "SSL_EXPIRED";
            case SslError.SSL_IDMISMATCH:
                return "SSL_IDMISMATCH";
            case SslError.SSL_UNTRUSTED:
                return "SSL_UNTRUSTED";
            case SslError.SSL_DATE_INVALID:
                return "SSL_DATE_INVALID";
            case SslError.SSL_INVALID:
                return "SSL_INVALID";
            default:
                return String.valueOf(primaryError);
        }
    }

    public void setInteractionName(String actionName) {
        if(newRelicStarted){
            Logger.logInfo("Tobin", "Loading New Relic's Interaction: " + actionName);
            NewRelic.setInteractionName(actionName);
        }
    }

    public void reinitialize(){
        // Before init, config is null and this does nothing.
        if( config != null)
            config.attachContext(appContext);
    }


    private CrashReportType getReportType() {
        // Always NewRelic, so every init call goes on to start New Relic.
        return CrashReportType.NewRelic;
    }

    public void recordLoyaltyEvent(final Map<String, Object> dict, final boolean addLoyaltyId, final String eventName) {
        // The event is sent asynchronously inside the success callback, and only that path is
        // handled here.
        LoyaltyHelper.requestCredentials(new DatabaseCallback<String>() {
            @Override
            public void onDatabaseSuccess(String id) {
                Map<String, Object> map;
                // A caller's map is used and changed in place; with null a new map is made.
                // appVersion and the other keys below always make it non-empty.
                if(dict == null)
                    map = new HashMap<>();
                else
                    map = dict;

                // The id given to the callback is added as loyaltyId only when the caller asks for
                // it.
                if(addLoyaltyId)
                    map.put("loyaltyId", id);
                map.put("appVersion", com.cynovia.common.util.AppDeviceInfo.getVersionName());
                map.put("platform", "android");
                map.put("deviceId", com.cynovia.common.util.AppDeviceInfo.getEncryptedDeviceId());
                recordEvent(map, "MPPEvent", eventName);
            }
        });
    }

}
