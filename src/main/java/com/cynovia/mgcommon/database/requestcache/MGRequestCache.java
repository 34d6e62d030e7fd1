/*
 * ORMLite maps each annotated field to a column of this table, one row per stored response; the
 * class holds no logic beyond its getters and setters, so any matching or expiry rule works on
 * these fields from outside.
 */
package com.cynovia.mgcommon.database.requestcache;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored web service response, keyed by url, params, headers and body; valid for secs seconds
 * after date (milliseconds).
 */
@DatabaseTable
public class MGRequestCache {

    /**
     * generatedId makes the database assign the id when the row is created, so a new object leaves
     * it null; the boxed Integer allows that unset state.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String url;

    /**
     * LONG_STRING maps to a long text column instead of the default string type, so large params,
     * headers, body and response values fit; url and serviceName keep the default string type.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String params;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String headers;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String body;

    @DatabaseField(dataType = DataType.LONG_STRING)
    private String response;

    /**
     * Boxed, so a row stored without a value reads back as null rather than 0.
     */
    @DatabaseField
    private Long date;

    /**
     * With the rule above, a row with date 1000000 and secs 60 stays valid until 1000000 + 60 *
     * 1000 = 1060000 ms.
     */
    @DatabaseField
    private Long secs;

    @DatabaseField
    private String serviceName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getSecs() {
        return secs;
    }

    public void setSecs(Long secs) {
        this.secs = secs;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
