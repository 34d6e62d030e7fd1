/*
 * Holds a snapshot of a recording: a location, a location count, distance, top speed, start time
 * and pause duration. Every field is set once in the constructor and only read afterwards.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import java.io.Serializable;

public class ShelldriveRecordingItem implements Serializable {
    private static final long serialVersionUID = -1783936591960087182L;

    /**
     * ShelldriveLocation marks its route and event transient, so a Java-serialized copy of this
     * item comes back with those links null.
     */
    private ShelldriveLocation location;
    private int locationCount;
    private float distance;
    private float maxSpeed;
    private long startTime;
    private long pauseDuration;

    public ShelldriveRecordingItem(ShelldriveLocation location, int locationCount, float distance, float maxSpeed, long startTime, long pauseDuration) {
        this.location = location;
        this.locationCount = locationCount;
        this.distance = distance;
        this.maxSpeed = maxSpeed;
        this.startTime = startTime;
        this.pauseDuration = pauseDuration;
    }

    public ShelldriveLocation getLocation() {
        return location;
    }

    public int getLocationCount() {
        return locationCount;
    }

    public float getDistance() {
        return distance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getPauseDuration() {
        return pauseDuration;
    }
}
