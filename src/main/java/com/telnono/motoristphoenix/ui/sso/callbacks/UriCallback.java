package com.telnono.motoristphoenix.ui.sso.callbacks;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import java.net.URI;
import java.util.List;

/**
 * Generic handler of uris based on parameterized types.
 * Simply extend and implement the methods.
 *
 * @param <T> Type that is returned when params are converted
 */
public abstract class UriCallback<T> {

    /**
     * Handles the given uri
     *
     * @param context      Current context.
     * @param loginActivity SSOLoginActivity that calls the callback
     * @param uri          The uri to be handled.
     * @return True if you handled the uri. False if not.
     */
    public boolean handle(Context context, SSOLoginActivity loginActivity, String uri) {
        // parseParams never throws, so a malformed uri reaches onResult with null params and
        // onResult must accept null.
        return onResult(context, loginActivity, parseParams(uri));
    }

    /**
     * Parses the params and return them inside a specific object.
     * It may be null.
     *
     * @param uri Uri with params to be handled.
     * @return Params to be handled by the callback.
     */
    private T parseParams(String uri) {
        T result = null;
        try {
            // Any exception from building the URI or from parseResponse is swallowed, and result
            // stays null.
            result = parseResponse(URLEncodedUtils.parse(new URI(uri), "UTF-8"));
        } catch (Exception ex) {
            //no problem
        }

        // This is null both on failure and when parseResponse returns null, and callers cannot
        // tell the two apart.
        return result;
    }

    /**
     * Parses the input params found in the uri.<br>
     * The result may be a type called T but if the parsing fails, that T value
     * will be null.
     *
     * @param parameters Parameters found in the uri
     * @return The parameters parsed in a specific object
     */
    protected abstract T parseResponse(List<NameValuePair> parameters);

    /**
     * Called once the params are constructed.
     *
     * @param context  Current context.
     * @param params   Params related with the callback.
     * @param loginActivity SSOLoginActivity than calls the callback
     * @return True if you handled the uri. False if not.
     */
    protected abstract boolean onResult(Context context, SSOLoginActivity loginActivity, T params);
}
