// Stand-in for Dynatrace OneAgent's obfuscated settings singleton (agent.b_2): e() = the instance, c = server id.
package com.dynatrace.android.agent;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public int c = 1;

    public static b_2 e() {
        return INSTANCE;
    }
}
