package com.cynovia.mgcommon.webservice.parse;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;
import com.cynovia.mgcommon.webservice.request.Request;

import java.io.UnsupportedEncodingException;

/**
 * Handles the message delivery for {@link ResponseListener}s.
 *
 * @param  <T>  The class of the response object.
 */
public class ResponseDispatcher<T> {

  /**
   * Handles a response from the server with a successful HTTP status.
   *
   * @param listener is the {@link ResponseListener} in the web service wrapper which relays the success back to the client.
   * @param request is the Request object corresponding to this response.
   * @param output is the object parse from the response by the appropriate {@link ResponseParser}, cast into the class &lt;T&gt;.
   */
  @SuppressWarnings("unchecked")
  public void dispatchSuccess(final ResponseListener<T> listener, final Request<T> request, T output) {
    NetworkResponse volleyNetworkResponse = (NetworkResponse) output;
    // A null listener drops a success without logging, unlike dispatchError.
    if (listener != null) {
      listener.callOnResponse(request, volleyNetworkResponse, false);
    }
  }

  /**
   *
   * @param listener is the {@link ResponseListener} in the web service wrapper which relays the error back to the client.
   * @param request is the Request object corresponding to this response.
   * @param volleyError is the {@link VolleyError} reported for the request.
   */
  public void dispatchError(final ResponseListener<T> listener, final Request<T> request, final VolleyError volleyError) {
    // Errors with no listener are still logged but go nowhere else.
    if (listener != null) {
      Logger.error("WebService", "onErrorResponse handled by " + listener + ", request=" + request + ", error=" + volleyError);
      try {
        // The body is null when the error carries no network response or no data.
        listener.callOnFailureAndFinish(request, responseToString(volleyError.networkResponse), volleyError);
      } catch (UnsupportedEncodingException e) {
        // Java guarantees UTF-8 support, so this wrap is not expected to fire in practice.
        throw new RuntimeException(e);
      }
    } else {
      Logger.error("WebService", "onErrorResponse ignored, request=" + request + ", error=" + volleyError);
    }
  }

  /*
   * Convert the network response object into a string.
   */
  protected String responseToString(NetworkResponse response) throws UnsupportedEncodingException {
    // Null rather than an empty string, so listeners can tell a missing body from an empty one.
    if (response == null || response.data == null) {
      return null;
    } else {
      return new String(response.data, "UTF-8");
    }
  }
}
