package com.cynovia.mgcommon.webservice.parse;

import com.cynovia.mgcommon.webservice.request.Request;

/**
 * Converts the data in a HTTP response from a Web Service into a java object (such as
 * from JSON).
 *
 * @param  <T>  The class of object that this parser converts to.
 */
public interface ResponseParser<T> {

  /**
   * @param request is the Request object that was sent to the server to get this data.
   * @param responseString is the HTTP response body, decoded as a String.
   */
  T parse(Request<T> request, String responseString);

}
