// Stand-in for Dynatrace OneAgent's obfuscated root user action (l_2): X() = the open action, W(..) = start one,
// T() = make it the open action, h0() = end it, A(child) = attach a child, F() = child count, i() = name,
// l() = depth, p()/x(t) = start time, u(id) = thread id, m() = session, f0(code) = status. Nothing is sent anywhere.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.data.b_2;

import java.util.ArrayList;
import java.util.List;

public class l_2 extends k_2 {

    private static l_2 current;

    private final List<j_2> children = new ArrayList<>();
    private final int serverId;
    private long threadId;
    private int status;

    private l_2(String name, b_2 session, int serverId) {
        super(name, EventType.ACTION_MANUAL, System.currentTimeMillis(), session, 0);
        this.serverId = serverId;
    }

    public static synchronized l_2 X() {
        return current;
    }

    public static l_2 W(String name, b_2 session, int serverId) {
        return new l_2(name, session, serverId);
    }

    public void T() {
        synchronized (l_2.class) {
            current = this;
        }
    }

    public void h0() {
        L(false);
        synchronized (l_2.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    public synchronized void A(j_2 child) {
        children.add(child);
    }

    public synchronized int F() {
        return children.size();
    }

    public String i() {
        return name;
    }

    public int l() {
        return depth;
    }

    public long p() {
        return startTime;
    }

    public void x(long offset) {
        startTime = session.h() + offset;
    }

    public void u(long threadId) {
        this.threadId = threadId;
    }

    public b_2 m() {
        return session;
    }

    public void f0(int status) {
        this.status = status;
    }

    @Override
    public StringBuilder c() {
        return new StringBuilder("et=").append(eventType).append("&na=").append(name).append("&s0=").append(startTime)
                .append("&t0=").append(threadId).append("&rc=").append(status).append("&sv=").append(serverId);
    }
}
