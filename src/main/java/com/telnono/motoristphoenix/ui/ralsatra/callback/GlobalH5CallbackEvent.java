package com.telnono.motoristphoenix.ui.ralsatra.callback;

/**
 * EventBus event posted by the H5 container for a page request the app must act on (type 1: open
 * the e-invoice authorisation URL given as path).
 */
public class GlobalH5CallbackEvent {

    private final int type;
    private final String path;

    public GlobalH5CallbackEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
