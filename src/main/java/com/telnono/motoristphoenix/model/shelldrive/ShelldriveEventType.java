/*
 * Four event kinds with odd short names, grouped two ways by static checks: hals and hahs in one
 * group and hbls and hbhs in the other, and crosswise hals and hbls versus hahs and hbhs.
 * areSimilarTypes compares only the first grouping.
 */
package com.telnono.motoristphoenix.model.shelldrive;

public enum ShelldriveEventType {
    hals,
    hahs,
    hbls,
    hbhs;

    public static boolean isAccelerationEvent(ShelldriveEventType eventType) {
        return (eventType == hals) || (eventType == hahs);
    }

    public static boolean isBrakeEvent(ShelldriveEventType eventType) {

        return (eventType == hbls) || (eventType == hbhs);
    }

    public static boolean isLowSpeedEvent(ShelldriveEventType eventType) {

        return (eventType == hals) || (eventType == hbls);
    }

    public static boolean isHighSpeedEvent(ShelldriveEventType eventType) {

        return (eventType == hahs) || (eventType == hbhs);
    }

    /**
     * True when both types fall in the same acceleration-or-brake group, whatever their speed
     * group, e.g. hals with hahs gives true and hals with hbls gives false; two nulls also give
     * true, since every check is false for both.
     */
    public static boolean areSimilarTypes(ShelldriveEventType type1, ShelldriveEventType type2) {
        return (isAccelerationEvent(type1) == isAccelerationEvent(type2)) &&
                (isBrakeEvent(type1) == isBrakeEvent(type2));
    }
}
