package com.cynovia.mgcommon.webservice.parse;

import com.cynovia.mgcommon.webservice.request.Request;

/**
 * Does nothing with the HTTP response, just passes it on as String.
 *
 * @param  <T>  The class of object that this parser converts to.
 * @see com.cynovia.mgcommon.webservice.parse.ResponseParser
 */
public class StringResponseParser<T> implements ResponseParser<T> {

  @Override
  @SuppressWarnings("unchecked")
  public T parse(final Request<T> request, final String response) {
    // An unchecked cast, so it only holds when T is String; any other T fails where the value is
    // used.
    return (T) response;
  }

}
