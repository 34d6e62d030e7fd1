/*
 * Pairs each PIN state with a string equal to its constant name. fromString matches that string
 * exactly and case-sensitively, and returns null for null or unknown input.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

public enum PinStateEnum {
    ENABLED("ENABLED"),
    DISABLED("DISABLED"),
    LOCKED("LOCKED");

    private String state;

    PinStateEnum(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }

    public static PinStateEnum fromString(String result) {
        for (PinStateEnum p : PinStateEnum.values()) {
            if (p.getState().equals(result)) {
                return p;
            }
        }
        return null;
    }

}
