package com.cynovia.mgcommon.webservice.error;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import app.log.Logger;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.cynovia.mgcommon.webservice.request.Request;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains information about an error or failure that occurred in a web service request.
 */
public class WebServiceFailure {

  public void setNoNetworkAvailable(boolean noNetworkAvailable) {
    this.noNetworkAvailable = noNetworkAvailable;
  }

  public boolean isNoNetworkAvailable() {
    return noNetworkAvailable;
  }

  public void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  public void setRequest(Request<?> request) {
    this.request = request;
  }

  public Request<?> getRequest() {
    return request;
  }

  public Integer getHttpStatus() {
    return httpStatus;
  }

  public void setHttpStatus(Integer httpStatus) {
    this.httpStatus = httpStatus;
  }

  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public String getResponse() {
    return response;
  }

  /**
   * Stored before parsing, so getResponse still returns the raw text when parsing fails.
   */
  public void parseResponse(String response) {
    this.response = response;
    // Call setRequest before this, since the response type comes from the request's response
    // template.
    try {
      // Takes the third type argument of the nearest generic superclass that has at least three.
      // For a template extending a base with arguments A, B and C, this gives C.
      Class<?> responseType = findResponseType(request.getResponseTemplate().getClass());
      // Void means no body model is expected, so responseObject is left unchanged.
      if (!responseType.equals(Void.class)) {
        Gson gson = GsonProvider.getGson();
        responseObject = !(gson instanceof Gson) ? gson.fromJson(response, responseType) : GsonInstrumentation.fromJson(gson, response, responseType);
      }
    } catch (Exception e) {
      // Any failure is logged and not rethrown, including a null request or a class chain with no
      // matching superclass.
      Logger.errorWithThrowable("MGFailure", "Exception in setResponse()", e);
    }
  }

  public interface FailureListener {
    /**
     * Called when a failure is detected but has not yet been thrown.
     * The reason code may be null.
     */
    void onFailureNotified(WebServiceFailure failure, String reasonCode);

    /**
     * Called when the failure is thrown.
     * The reason code may be null.
     */
    void onFailureThrown(WebServiceFailure failure, String reasonCode);
  }

  /** 
   * Computed by the application to give a better reason for the failure, i.e. why <em>am</em> I getting the HTTP 
   * status I'm seeing in the response? 
   */
  private MGFailureType failureType;

  /** HTTP status code of the response, or null if no response received */
  private Integer httpStatus;

  /** HTTP headers of the response, or null if no response received */
  private Map<String, String> headers;

  /** Decoded string of the response body, if any. */
  private String response;
  
  /** Object converted from the JSON response, if any. */
  private Object responseObject;

  /** Error reported by the HTTP library, if any */
  private VolleyError volleyError;

  /** The HTTP request that involve the failure */
  private Request<?> request;

  /** An optional throwable that caused the failure. */
  private Throwable throwable;

  /** Flag for a missing internet connection */
  private boolean noNetworkAvailable;

  /**
   * Static, so every registered listener hears about every failure from every instance.
   */
  private static List<FailureListener> listeners = new ArrayList<>();

  public MGFailureType getFailureType() {
    return failureType;
  }

  public void setFailureType(MGFailureType type) {
    failureType = type;
  }

  /**
   * Built on a HashMap, so key order is not fixed. Null fields are skipped, so with nothing set
   * the output is "Failure []".
   */
  public String toString() {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("type", failureType);
    map.put("httpStatus", httpStatus);
    map.put("headers", headers);
    map.put("response", response);
    map.put("responseObject", responseObject);
    map.put("volleyError", volleyError);
    map.put("request", request);
    map.put("throwable", throwable);

    StringBuilder buf = new StringBuilder();
    for (String key : map.keySet()) {
      if (map.get(key) != null) {
        if (buf.length() > 0) {
          buf.append(",");
        }
        buf.append(key);
        buf.append("=");
        buf.append(map.get(key));
      }
    }
    return "Failure [" + buf + "]";
  }

  public VolleyError getVolleyError() {
    return volleyError;
  }

  /**
   * Also fills status, headers, failure type and the parsed body, so set the request first.
   */
  public void setVolleyError(VolleyError volleyError) {
    this.volleyError = volleyError;
    if (volleyError != null) {
      if (volleyError.networkResponse != null) {
        // With a network response, the body is decoded and parsed as the failure payload.
        setHttpStatus(volleyError.networkResponse.statusCode);
        setHeaders(volleyError.networkResponse.headers);
        setFailureType(MGFailureType.HTTP_ERROR);
        parseResponse(NetworkUtils.bodyToString(volleyError.networkResponse.data));
      } else {
        // With no network response, the error message itself is parsed as the body.
        setFailureType(MGFailureType.OTHER_ERROR);
        parseResponse(volleyError.getMessage());
      }
    }
  }

  public Object getResponseObject() {
    return responseObject;
  }

  public void setResponseObject(Object responseObject) {
    this.responseObject = responseObject;
  }

  /**
   * Recurses up the superclass chain until a generic superclass has at least three type arguments.
   */
  private Class<?> findResponseType(Class<?> classType) {
    if (((ParameterizedType) classType.getGenericSuperclass()).getActualTypeArguments().length >= 3) {
      return (Class<?>) ((ParameterizedType) classType.getGenericSuperclass()).getActualTypeArguments()[2];
    } else {
      return findResponseType(classType.getSuperclass());
    }
  }

  /**
   * Notifies all listeners of the failure and then returns.
   */
  public void notifyListeners() {
    notifyListenersWithReason(null);
  }

  /**
   * Notifies all listeners of the failure and then returns. The failure
   * reason code is passed to the listeners, it may be null.
   */
  public void notifyListenersWithReason(String reasonCode) {
    // Unlike failWithReason, this returns normally after notifying.
    for (FailureListener handler : listeners) {
      handler.onFailureNotified(this, reasonCode);
    }
  }

  /**
   * Notifies all listeners of the failure and then throws a runtime
   * exception.
   */
  public void fail() {
    failWithReason(null);
  }

  /**
   * Notifies all listeners of the failure and then throws a runtime
   * exception. The reason code is passed to the listeners.
   */
  public void failWithReason(String reasonCode) {
    for (FailureListener handler : listeners) {
      handler.onFailureThrown(this, reasonCode);
    }
    // For example, reasonCode "E1" gives a message starting "E1\nFailure: Failure [".
    throw new RuntimeException((reasonCode != null ? reasonCode + "\n" : "") + "Failure: " + this);
  }
}
