/*
 * Deserializes a response with the Gson from GsonProvider into the request's custom or default
 * type. A syntax error is reported to the static listener, if one is set, and then rethrown as a
 * RuntimeException. An illegal-state error is rethrown with the request attached but is not
 * reported. notifyParseError sends failures from other parsing paths to the same listener.
 */
package net.valnelor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import request.NetworkRequest;

import java.lang.reflect.Type;

/**
 * Parser using GSON.
 *
 */
@Instrumented
public class GsonParser<T> implements ResponseParser<T>
{
    /**
     * A single listener shared by every GsonParser. setErrorListener replaces it, and null turns
     * reporting off.
     */
    private static ParseErrorListener errorListener;

    @Override
    public T parse(NetworkRequest<T> request, String strResponse) {
        try {
            final Gson gson = GsonProvider.getGson();
            final Type type = request.hasCustomType() ? request.getCustomType() : request.getDefaultType();

            // For a non-null Gson the instanceof test is true, so parsing goes through
            // GsonInstrumentation.fromJson.
            return gson instanceof Gson ? GsonInstrumentation.fromJson(gson, strResponse, type) : gson.fromJson(strResponse, type);
        } catch(IllegalStateException e) {
            // Both catch blocks keep the original exception as the cause and add the request to
            // the message.
            throw new IllegalStateException("parseJson failed for " + request, e);
        } catch (JsonSyntaxException e) {
            if (errorListener != null) {
                errorListener.onParseError(request.getUrl(), strResponse);
            }
            throw new RuntimeException("parseJson failed for " + request, e);
        }
    }

    public static void setErrorListener(ParseErrorListener errorListener) {
        GsonParser.errorListener = errorListener;
    }

    /**
     * Hands a response that did not parse, from a request that parses it elsewhere, to the listener.
     */
    public static void notifyParseError(String url, String json) {
        if (errorListener != null) {
            errorListener.onParseError(url, json);
        }
    }

    /**
     * A small interface to provide a minimal error handling when the parsing
     * fails.
     */
    public interface ParseErrorListener {
        void onParseError(String url, String json);
    }
}
