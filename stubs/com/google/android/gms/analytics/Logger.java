// Stand-in for Google Analytics' logger (obfuscated a(int) = setLogLevel).
package com.google.android.gms.analytics;

public final class Logger {

    public void a(int level) {
    }
}
