// Stand-in for Dynatrace OneAgent's obfuscated action base class (k_2): name, type, start time, session and depth;
// L(merge) ends the action, s() tells whether it has ended, c() builds its beacon text.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.data.b_2;

public abstract class k_2 implements j_2 {

    final String name;
    final EventType eventType;
    long startTime;
    final b_2 session;
    final int depth;
    private boolean ended;

    public k_2(String name, EventType eventType, long startTime, b_2 session, int depth) {
        this.name = name;
        this.eventType = eventType;
        this.startTime = startTime;
        this.session = session;
        this.depth = depth;
    }

    protected void L(boolean merge) {
        ended = true;
    }

    public boolean s() {
        return ended;
    }

    public abstract StringBuilder c();
}
