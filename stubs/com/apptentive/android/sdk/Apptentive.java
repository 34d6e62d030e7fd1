// Stand-in for the Apptentive SDK (its 5.7.1 AAR needs newer AndroidX than aapt 1 can build): no interaction is
// configured, so engaging an event shows nothing.
package com.apptentive.android.sdk;

import android.content.Context;

public class Apptentive {

    public static boolean engage(Context context, String event) {
        return false;
    }
}
