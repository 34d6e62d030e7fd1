/*
 * Splits the query part of a link into an ordered map of parameters, URL-decoding values but not
 * keys.
 */
package com.cynovia.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlParamsParser {


    public static Map<String, String> parseQuery(String link){
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        int queryStart = link.indexOf('?');
        if (queryStart > -1) {
            String query = link.substring(queryStart + 1);
            String[] params = query.split("&");
            for (String param : params) {
                String key = "";
                String value = "";
                String[] keyValue = param.split("=");
                try {
                    key = keyValue[0];
                    if (keyValue.length == 2) {
                        value = URLDecoder.decode(keyValue[1], "UTF-8");
                    }
                } catch (UnsupportedEncodingException ex) {
                    // ignore
                }
                // Example: "a?x=1&y=%20b&z" gives x="1", y=" b", z=""; a repeated key keeps its
                // first position with the last value, and "k=a=b" yields an empty value.
                paramsMap.put(key, value);
            }
        }

        return paramsMap;
    }

}
