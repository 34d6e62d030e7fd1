/*
 * Carries another user's driving statistics and profile as parsed by Gson, with no database
 * mapping. Each numeric getter turns a missing value into 0 and getUserName turns a missing name
 * into an empty string, while getUserAvatar and getTier may still return null.
 */
package com.telnono.motoristphoenix.model.shelldrive;

import com.google.gson.annotations.SerializedName;

public class ShelldriveOtherUser {

    @SerializedName("Time")
    private Long time;

    @SerializedName("Distance")
    private Integer distance;

    @SerializedName("Journeys")
    private Integer journeys;

    @SerializedName("Smooth")
    private Float smooth;

    @SerializedName("Braking")
    private Float braking;

    @SerializedName("Acceleration")
    private Float acceleration;

    @SerializedName("Efficiency")
    private Float efficiency;

    @SerializedName("UserAvatar")
    private String userAvatar;

    @SerializedName("Tier")
    private String tier;

    @SerializedName("UserName")
    private String userName;

    /**
     * Unboxes to a primitive, so callers can't tell a missing "Time" from a real zero; the other
     * numeric getters behave the same way.
     */
    public long getTime() {
        return time != null ? time : 0;
    }

    public int getDistance() {
        return distance != null ? distance : 0;
    }

    public int getJourneys() {
        return journeys != null ? journeys : 0;
    }

    public float getSmooth() {
        return smooth != null ? smooth : 0;
    }

    public float getBraking() {
        return braking != null ? braking : 0;
    }

    public float getAcceleration() {
        return acceleration != null ? acceleration : 0;
    }

    public float getEfficiency() {
        return efficiency != null ? efficiency : 0;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getTier() {
        return tier;
    }

    public String getUserName() {
        return userName != null ? userName : "";
    }
}
