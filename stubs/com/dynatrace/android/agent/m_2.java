// Stand-in for Dynatrace OneAgent's Dynatrace facade (obfuscated m_2): a(options) = applyUserPrivacyOptions; the
// stand-in agent collects nothing whatever the options say.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.g_2;

public final class m_2 {

    public static void a(g_2 options) {
    }
}
