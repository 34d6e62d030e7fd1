/*
 * Accumulates encoded pairs into one buffer that each add extends, so calls chain and toString
 * returns the text built so far.
 */
package hurl.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds an application/x-www-form-urlencoded body: name=value pairs, UTF-8 encoded, joined by '&'
 * in the order they were added.
 */
public class ParamsBuilder {

    private final StringBuilder body = new StringBuilder();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder add(String name, String value) {
        // A separator goes only before later pairs, so add("a","1").add("b","x y") gives
        // "a=1&b=x+y".
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(encode(name)).append('=').append(encode(value));
        return this;
    }

    private static String encode(String text) {
        try {
            // URLEncoder turns spaces into '+', and a null name or value throws.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
