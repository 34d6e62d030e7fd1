// Stand-in for the Panframe 360-video SDK's PFView (obfuscated e): an empty view, as the 360 renderer is native.
// a(asset) = displayAsset, a(mode) = setNavigationMode, a(int, float) = setFieldOfView, a(boolean) = blind-spot
// toggle, a() = getView.
package com.panframe.android.lib;

import android.content.Context;
import android.view.View;

public final class e {

    private final View view;

    e(Context context) {
        view = new View(context);
    }

    public void a(a_2 asset) {
    }

    public void a(PFNavigationMode mode) {
    }

    public void a(int mode, float value) {
    }

    public void a(boolean enabled) {
    }

    public View a() {
        return view;
    }
}
