package com.norvavo.android.protocol.model;

/**
 * Logging is allowed unless the server turns it off, so a local session collects data too.
 */
public class Permission {

    boolean log = true;

    public boolean canLog() {
        return log;
    }
}
