// Stand-in for Google Analytics' tracker: sends nothing. Obfuscated member: a(boolean) = enableAdvertisingIdCollection.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void a(boolean enabled) {
    }

    public void setLanguage(String language) {
    }

    public void setSessionTimeout(long seconds) {
    }

    public void send(Map<String, String> hit) {
    }
}
