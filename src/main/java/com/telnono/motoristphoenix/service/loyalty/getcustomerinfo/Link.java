/*
 * Gson model of one hypermedia link in a loyalty response, holding its relation name, target href,
 * HTTP method and a map of parameters. UserWrapper finds a link by matching its relation through
 * isRelType, and getQueryParams turns the parameter map into a query string.
 */
package com.telnono.motoristphoenix.service.loyalty.getcustomerinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Link implements Serializable {

    private static final long serialVersionUID = -5908122553519499461L;

    @SerializedName(value = "rel")
    private String rel;

    @SerializedName(value = "href")
    private String href;

    @SerializedName(value = "method")
    private String method;

    @SerializedName(value = "params")
    private Map<String, String> params;

    @Override
    public String toString() {
        return "Link [rel=" + rel + ", href=" + href + ", method= " + method + ", params= "
                + (params != null ? params.toString() : " null") + "]";
    }

    /**
     * @return the rel
     */
    public String getRel() {
        return rel;
    }

    /**
     * @param rel the rel to compare with, ignoring case
     */
    public boolean isRelType(String rel) {
        // The null check on the stored rel makes a link without a relation never match; the match
        // ignores case, so a stored "Self" matches "self".
        return this.rel != null && this.rel.equalsIgnoreCase(rel);
    }

    /**
     * @return the href
     */
    public String getHref() {
        return href;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return the method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @return the params
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Builds the query string in the map's iteration order, URL-encoding only the values as UTF-8,
     * so {"q":"a b"} gives "q=a+b"; a null map gives "".
     */
    public String getQueryParams() {
        String result = "";
        if (params == null) {
            return result;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String paramValue = "";
            try {
                paramValue = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            // Writes '&' only before the second and later pairs, so the result has no leading or
            // trailing separator.
            if (stringBuilder.length() > 0) {
                stringBuilder.append('&');
            }
            stringBuilder.append(String.format("%s=%s", entry.getKey(), paramValue));

        }
        return stringBuilder.toString();
    }

}
