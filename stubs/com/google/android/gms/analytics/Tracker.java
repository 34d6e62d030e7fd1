// Stand-in for Google Analytics' tracker: sends nothing. Obfuscated members: a(String) =
// setScreenName, a(boolean) = enableAdvertisingIdCollection, b(String) = setLanguage.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void a(String screenName) {
    }

    public void a(boolean enabled) {
    }

    public void b(String language) {
    }

    public void setSessionTimeout(long seconds) {
    }

    public void send(Map<String, String> hit) {
    }
}
