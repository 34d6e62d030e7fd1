// Stand-in for Google Analytics' logger.
package com.google.android.gms.analytics;

public final class Logger {

    public void setLogLevel(int level) {
    }
}
