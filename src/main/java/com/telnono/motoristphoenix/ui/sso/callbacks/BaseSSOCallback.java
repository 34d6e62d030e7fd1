/*
 * Base for handlers of SSO redirect URIs. handleUri decodes the URI query into UTF-8 name/value
 * pairs, lets the subclass turn them into T, and passes the result on to handleParams.
 */
package com.telnono.motoristphoenix.ui.sso.callbacks;

import android.content.Context;

import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.net.URI;
import java.util.List;

public abstract class BaseSSOCallback<T> {
    protected abstract T parseParams(List<NameValuePair> params);
    protected abstract boolean handleParams(Context context, SSOLoginActivity instance, T params);

    /**
     * Any exception, such as a malformed URI, yields null. handleParams must therefore accept null
     * params.
     */
    private T parseUri(String uri){
        try {
            return parseParams(URLEncodedUtils.parse(new URI(uri),"UTF-8"));
        }catch (Exception e){
            return null;
        }
    }

    public boolean handleUri(Context context, SSOLoginActivity instance, String uri){
        return handleParams(context, instance, parseUri(uri));
    }
}
