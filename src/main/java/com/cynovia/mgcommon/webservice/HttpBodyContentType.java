package com.cynovia.mgcommon.webservice;

/**
 * Encoding of a web service request body.
 */
public enum HttpBodyContentType {
    APPLICATION_JSON, X_WWW_FORM_URLENCODED, MULTIPART_FORMDATA
}
