// Stand-in for Dynatrace OneAgent's obfuscated core singleton (h_2): f() = the instance, a(action) = report an action;
// the stand-in agent sends nothing.
package com.dynatrace.android.agent;

public final class h_2 {

    private static final h_2 INSTANCE = new h_2();

    public static h_2 f() {
        return INSTANCE;
    }

    public void a(k_2 action) {
    }
}
