// Stand-in for the Panframe 360-video SDK's PFObjectFactory (obfuscated d): a(activity) = view(), a(ctx, uri, observer) = asset().
package com.panframe.android.lib;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public final class d {

    public static e a(Activity activity) {
        return new e(activity);
    }

    public static a_2 a(Context context, Uri uri, b observer) {
        return new a_2(uri, observer);
    }
}
