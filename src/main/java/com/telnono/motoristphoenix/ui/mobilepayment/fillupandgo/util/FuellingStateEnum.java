/*
 * Lists the fuelling states, each paired with an identical string. fromString maps a string back
 * to its constant.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util;

public enum FuellingStateEnum {

    CANCELLED("CANCELLED"),
    PROCESSING("PROCESSING"),
    FINISHED("FINISHED"),
    FAILED("FAILED"),
    TIMEDOUT("TIMEDOUT"),
    CONNECTIVITY_ISSUE("CONNECTIVITY_ISSUE");

    private String state;

    FuellingStateEnum(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }

    /**
     * Scans the constants in declaration order and matches exactly, case included. Unknown text,
     * different case or null returns null.
     */
    public static FuellingStateEnum fromString(String state) {
        for (FuellingStateEnum value : values()) {
            if (value.getState().equals(state)) {
                return value;
            }
        }
        return null;
    }
}
