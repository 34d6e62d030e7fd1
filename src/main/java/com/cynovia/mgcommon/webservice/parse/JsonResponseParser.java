/*
 * Turns a JSON body into the request's response type using the shared Gson from GsonProvider. It
 * uses the parameterized type when the request reports one and the raw type otherwise. Parse
 * failures are rethrown with the request in the message, and malformed JSON is first reported to
 * the static error listener with the request URL and body.
 */
package com.cynovia.mgcommon.webservice.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.cynovia.mgcommon.webservice.request.Request;

import java.lang.reflect.Type;

/**
 * Converts a JSON string to a Java object.
 * Deals with exceptions that might be thrown by parsing.
 *
 * @param  <T>  The class of object that this parser converts to.
 */
public class JsonResponseParser<T> implements ResponseParser<T> {

  public interface JsonErrorListener {
    void onJsonError(String url, String responseJson);
  }

  /**
   * Shared by every parser instance; while null, malformed JSON is not reported.
   */
  private static JsonErrorListener errorListener;

  public static void setErrorListener(JsonErrorListener errorListener) {
    JsonResponseParser.errorListener = errorListener;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T parse(Request<T> request, String jsonString) {
    try {
      Gson gson = GsonProvider.getGson();
      Type type = request.isParameterized() ?
              request.getParameterizedType() : request.getRawType();
      return (T) (!(gson instanceof Gson) ? gson.fromJson(jsonString, type) : GsonInstrumentation.fromJson(gson, jsonString, type));
    } catch (IllegalStateException ex) {
      // An IllegalStateException is rewrapped as the same type, while a JsonSyntaxException
      // becomes a plain RuntimeException after reporting.
      throw new IllegalStateException("parseJson failed for " + request, ex);
    } catch (JsonSyntaxException ex) {
      if (errorListener != null) {
        errorListener.onJsonError(request.getUrl(), jsonString);
      }

      throw new RuntimeException("parseJson failed for " + request, ex);
    }
  }
}
