// Stand-in for the Urban Airship SDK's config options (obfuscated field names as the code uses them:
// a/b = development key/secret, c/d = production key/secret, h = host URL, l = GCM sender, m = analytics flag).
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

    public String a;
    public String b;
    public String c;
    public String d;
    public String h;
    public String l;
    public boolean m;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}
