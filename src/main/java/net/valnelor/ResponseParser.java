package net.valnelor;

import request.NetworkRequest;

/**
 * Parses a json string from a request network response
 *
 */
public interface ResponseParser<T> {

    /**
     * Parses a json given the response
     *
     * @param request the {@link NetworkRequest} to parse
     * @param jsonResponse the json {@link String} response
     *
     * @return the model object
     */
    T parse(NetworkRequest<T> request, String jsonResponse);

}
