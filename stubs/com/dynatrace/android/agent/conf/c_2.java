// Stand-in for Dynatrace OneAgent's rage-tap configuration (obfuscated c_2), with the agent's defaults:
// b() = dispersion radius (px), c() = minimum taps, d() = tap duration (ms), e() = time between taps (ms).
package com.dynatrace.android.agent.conf;

public final class c_2 {

    public int b() {
        return 100;
    }

    public int c() {
        return 3;
    }

    public int d() {
        return 100;
    }

    public int e() {
        return 300;
    }
}
