// Stand-in for Dynatrace OneAgent's instrumentation callbacks (the agent is not on Maven Central): the hooks record nothing.
package com.dynatrace.android.callback;

import android.view.View;

public class Callback {

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }
}
