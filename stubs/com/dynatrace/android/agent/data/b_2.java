// Stand-in for Dynatrace OneAgent's obfuscated session (data.b_2): c(false) = the current session, h() = its start
// time, s(time) = time of the last user interaction.
package com.dynatrace.android.agent.data;

public final class b_2 {

    private static b_2 current;

    private final long startTime = System.currentTimeMillis();
    private long lastInteraction;

    public static synchronized b_2 c(boolean forceNew) {
        if (current == null || forceNew) {
            current = new b_2();
        }
        return current;
    }

    public long h() {
        return startTime;
    }

    public void s(long time) {
        lastInteraction = time;
    }
}
