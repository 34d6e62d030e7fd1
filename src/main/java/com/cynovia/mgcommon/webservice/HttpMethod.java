package com.cynovia.mgcommon.webservice;

/**
 * HTTP verb of a web service request.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH
}
