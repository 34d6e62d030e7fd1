/*
 * Base callback for a network request. It takes the raw response, rewrites a body carrying code
 * 413 into an error shape, and picks a parser from the request's data type. The parsed value then
 * goes to the subclass's onResponse. Failures from a VolleyError, an ApiError, or a runtime
 * exception during parsing or delivery all end in onFailure followed by onFinish. The last
 * request, raw response and processed body are kept in fields.
 */
package app.garrotia;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.core.listener.LoggingListener;
import com.cynovia.mgcommon.webservice.HttpDataType;

import org.json.JSONException;
import org.json.JSONObject;

import request.NetworkRequest;
import error.ApiError;
import app.log.ErrorUtil;
import app.log.Logger;
import app.network.ResponseBodies;
import net.valnelor.GsonObjectParser;
import net.valnelor.GsonParser;
import net.valnelor.ResponseParser;
import net.valnelor.StringParser;

public abstract class GarroTia<T> extends LoggingListener {

    private NetworkRequest<T> request;
    private NetworkResponse response;
    private String objects;
    private Gson gson;
    private String name;
    private String description;

    public GarroTia() {
        super(null);
    }

    public GarroTia(LifecycleListener listener) {
        super(listener);
        // The name is the stack frame two calls above this constructor, which is the code that
        // called the subclass constructor. The no-arg constructor leaves name null.
        name = String.valueOf(new Exception().getStackTrace()[2]);
    }

    public ApiError buildError(NetworkRequest<T> request, VolleyError volleyError) {
        ApiError apiError = new ApiError();
        apiError.setRequest(request);
        apiError.setVolleyError(volleyError);
        return apiError;
    }

    public void callOnFailureAndFinish(NetworkRequest<T> request, String message, VolleyError volleyError) {
        this.request = request;
        // buildError wraps the VolleyError in an ApiError, which then goes through the ApiError
        // overload, so both paths store the request the same way.
        callOnFailureAndFinish(request, message, buildError(request, volleyError));
    }

    public void callOnFailureAndFinish(NetworkRequest<T> request, String message, ApiError apiError) {
        this.request = request;
        callOnFailureAndFinish(apiError);
    }

    public void callOnFailureAndFinish(ApiError apiError) {
        // onFailure runs before onFinish, so listeners see the failure before the request is
        // marked finished.
        onFailure(apiError);
        onFinish();
    }

    public final void callOnResponse(NetworkRequest<T> request, NetworkResponse response, Boolean shouldUseGson) {
        this.request = request;
        this.response = response;
        // The raw response is kept before ResponseBodies.asString turns its body into the string
        // that gets parsed.
        callOnResponse(request, ResponseBodies.asString(response), shouldUseGson);
    }

    public void callOnResponse(NetworkRequest<T> request, String objects, Boolean shouldUseGson) {
        // A "413" code is rewritten as an error response (failed APIM verification)
        try {
            JSONObject objS = new JSONObject(objects);
            if(objS.has("code")){
                // Because of toString, both a numeric 413 and the string "413" match.
                if(objS.get("code").toString().equals("413")){
                    objS.put("errorCode","413");
                    objS.put("errorMessage","APIM验证失败");
                    this.objects =  JSONObjectInstrumentation.toString(objS);
                } else {
                    this.objects =  objects;
                }
            } else {
                this.objects =  objects;
            }
            // Any RuntimeException from the parser or from the subclass's onResponse is caught by
            // the last clause and reported as a parse failure.
            onResponse(createParser(request).parse(request, this.objects), shouldUseGson);
        } catch (JSONException e) {
            // this.objects is not updated on this path. A RuntimeException thrown from this parse
            // is not caught by the next clause, so it is handled here.
            try {
                // Bodies that are not a JSON object, such as an array or plain text, land here and
                // are parsed unchanged.
                onResponse(createParser(request).parse(request, objects), shouldUseGson);
            } catch (RuntimeException re) {
                handleParseFailure(request, re);
            }
        } catch (RuntimeException e) {
            handleParseFailure(request, e);
        }
    }

    public ResponseParser<T> createParser(NetworkRequest<T> request) {
        ResponseParser<T> parser = null;

        // JSON data uses GsonParser, XML uses GsonObjectParser and STRING uses StringParser. Any
        // other type logs a warning and the method returns null.
        if (request.getDataType().equals(HttpDataType.JSON)) {
            parser = new GsonParser<T>();
        } else if (request.getDataType().equals(HttpDataType.XML)) {
            parser = new GsonObjectParser<T>();
        } else if (request.getDataType().equals(HttpDataType.STRING)) {
            parser = new StringParser<T>();
        } else {
            Logger.logWarning("GarroTia", "createParser for " + request.getClass() + " no set datatype, using JSON");
        }

        return parser;
    }

    public abstract void onResponse(T response, Boolean shouldUseGson);

    public void handleParseFailure(NetworkRequest<?> request, RuntimeException e) {
        // The request URL is passed to ErrorUtil.setLowestCause together with the exception, so
        // the reported error carries the URL of the failed call.
        ErrorUtil.setLowestCause(e, new Exception(request.getUrl()));
        ApiError apiError = new ApiError();
        apiError.setRequest(request);
        apiError.setException(e);
        callOnFailureAndFinish(apiError);
    }

    public String getName() {
        return name;
    }

    public NetworkRequest<T> getRequest() {
        return request;
    }

    public NetworkResponse getResponse() {
        return response;
    }

    /** Keeps the raw response of an answer whose body was parsed by the sending path. */
    public void setResponse(NetworkResponse response) {
        this.response = response;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "[GarroTia name=" + name +" description=" + description + "]";
    }
}
