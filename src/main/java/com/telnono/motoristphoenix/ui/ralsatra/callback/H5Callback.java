package com.telnono.motoristphoenix.ui.ralsatra.callback;

import android.app.Activity;

import ralsatra.GlobalH5ContainerFragment;

public interface H5Callback {
    /**
     * Handles an intercepted H5 url.
     *
     * @return true when the url has been handled
     */
    boolean handle(Activity activity, GlobalH5ContainerFragment globalH5ContainerFragment, String url, String s1);
}
