package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Simple utility functions for dealing with URLs and Android URIs.
 */
public final class UrlUtils {

    /**
     * Appends a query parameter unless the value or its string form is null.
     *
     * @param builder      The builder of the URI to which you want to append the parameter
     * @param parameterKey The key of the paramter
     * @param value        The value of the parameter
     */
    public static void appendParam(Uri.Builder builder, String parameterKey, Object value) {
        // Null values, or values whose toString is null, are skipped. An empty string is still
        // appended.
        if (value == null) {
            return;
        }

        String valueString = value.toString();
        if (valueString == null) {
            return;
        }

        builder.appendQueryParameter(parameterKey, valueString);
    }

    public static Uri parseUri(String uriString) {
        // Null in, null out.
        return uriString == null ? null : Uri.parse(uriString);
    }

    /**
     * Encodes parameters into a query string. Parameters whose value cannot be encoded are skipped.
     *
     * @param body Parameter set to encode
     * @return Encoded query string
     */
    public static String encodeQuery(Map<String, String> body) {
        // Keys are not encoded. Values are UTF-8 form encoded, so {"q":"a b"} gives "q=a+b". Order
        // follows the map's iteration.
        if (body == null) {
            return "";
        }

        List<String> parameters = new ArrayList<>();
        for (Map.Entry<String, String> entry : body.entrySet()) {
            try {
                parameters.add(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.error("Could not utf-8 encode.");
            }
        }

        return TextUtils.join("&", parameters);
    }

    public static Long getLongParam(Uri objectUri, String param) {
        String value = objectUri.getQueryParameter(param);

        // A missing parameter gives null. A non-numeric value throws NumberFormatException.
        return value == null ? null : Long.parseLong(value);
    }

}
