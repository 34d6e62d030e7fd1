/*
 * Holds the user details for an Urban Airship user, filled from JSON by the serialized names, with
 * a readable dump of every field and a getter for the apid list only.
 */
package com.telnono.motoristphoenix.service.urbanairship.userdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User Details for Urban Airship.
 *
 */
public class UserDetailsWrapper {

    @SerializedName("alias")
    private String alias;

    @SerializedName("apids")
    private List<String> apids;

    @SerializedName("device_tokens")
    private List<String> deviceTokens;

    @SerializedName("server_time")
    private String serverTime;

    @SerializedName("badge")
    private int badge;

    @Override
    public String toString() {
        // Labels follow the JSON keys, so device tokens print as device_tokens and server time as
        // server_time.
        return "UserDetailsWrapper [alias=" + alias +
                ", apids=" + apids +
                ", device_tokens=" + deviceTokens +
                ", server_time=" + serverTime +
                ", badge=" + badge +
                "]";
    }

    /**
     * The apids available on the user details.
     *
     * @return The apid list.
     */
    public final List<String> getApids() {
        return apids;
    }
}
