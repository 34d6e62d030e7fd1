package com.cynovia.mgcommon.webservice;

/**
 * Format of a web service response body.
 */
public enum HttpDataType {
    JSON, XML, STRING
}
