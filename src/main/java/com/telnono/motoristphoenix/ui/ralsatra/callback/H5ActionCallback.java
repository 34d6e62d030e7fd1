package com.telnono.motoristphoenix.ui.ralsatra.callback;

import android.app.Activity;

import ralsatra.H5ContainerFragment;

public interface H5ActionCallback {
    /**
     * Handles an intercepted H5 url.
     *
     * @return true when the url has been handled
     */
    boolean handle(Activity activity, H5ContainerFragment H5ContainerFragment, String url, String s1);
}
