/*
 * Single-method callback taking an activity, a container fragment, a parameter and a URL, and
 * returning a boolean.
 */
package com.telnono.motoristphoenix.ui.ralsatra.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerFragment;

public interface SchemaCallback {
    boolean handle(Activity activity, GlobalH5ContainerFragment view, String param, String url);
}
