/*
 * Decides how the container fragment loads and navigates. load sets the cookie and loads the
 * starting URL, or calls onNoUrl when there is none. For each navigation, shouldOverrideUrl first
 * tries the callback schemes listed in GlobalH5Callback and runs the matching SchemaCallback. Any
 * other URL that does not start with http goes to an external app, and http pages load in the
 * WebView. onPageFinished and onNoUrl are empty hooks for subclasses.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telnono.motoristphoenix.ui.ralsatra.callback.GlobalH5Callback;
import com.telnono.motoristphoenix.ui.ralsatra.callback.SchemaCallback;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;

import java.util.HashMap;

public class GlobalH5Handler {

    private static final String TAG = GlobalH5Handler.class.getSimpleName();

    protected GlobalH5ContainerFragment fragment;
    protected String url;
    protected String cookie;

    public GlobalH5Handler(GlobalH5ContainerFragment fragment, String url, String cookie) {
        this.fragment = fragment;
        this.url = url;
        this.cookie = cookie;
    }

    public void load() {
        if (url != null) {
            fragment.setCookie(url, cookie);
            fragment.loadUrl(url);
        } else {
            onNoUrl();
        }
    }

    /**
     * Returns true to stop the WebView from loading the URL; an unmatched mailto: URL is opened
     * externally and returns true, while an https URL returns false.
     */
    public boolean shouldOverrideUrl(String url) {
        boolean overridden = true;
        if (!handleCallback(url)) {
            // A plain prefix test, so http and https both load inside the WebView.
            if (!url.startsWith("http")) {
                openExternal(url);
            } else {
                overridden = false;
            }
        } else {
            overridden = true;
        }
        return overridden;
    }

    protected boolean handleCallback(String url) {
        // Callbacks are tried in enum order, stopping at the first whose handle returns true; a
        // thrown exception is logged and the loop goes on to the next matching entry.
        for (GlobalH5Callback callback : GlobalH5Callback.values()) {
            if (url.startsWith(callback.getSchema())) {
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("status", "callbackReceived");
                    attributes.put("URL", url);
                    CrashReporting.getInstance().recordLoyaltyEvent(attributes, false, "CPLoyaltyCallBack");

                    // A new callback instance is made for each URL and gets the current activity,
                    // this fragment, the URL with every occurrence of the schema removed, and the
                    // full URL.
                    return ((SchemaCallback) callback.getClazz().newInstance()).handle(BaseActivity.getCurrentActivity(), fragment, url.replace(callback.getSchema(), ""), url);
                } catch (Exception e) {
                    Log.e(TAG, "Error handling callback", e);
                }
            }
        }
        return false;
    }

    protected void openExternal(String url) {
        // If no app can open the URL the error is only logged, and the navigation stays cancelled.
        if (fragment != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "No activity to handle url", e);
            }
        }
    }

    public void onPageFinished(String url) {
        // Hook for subclasses
    }

    protected void onNoUrl() {
        // Hook for subclasses
    }
}
