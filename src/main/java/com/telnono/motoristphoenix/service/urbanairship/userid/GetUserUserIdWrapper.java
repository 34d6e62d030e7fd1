package com.telnono.motoristphoenix.service.urbanairship.userid;

import com.google.gson.annotations.SerializedName;

/**
 * The user id returned by the backend.
 *
 */
public class GetUserUserIdWrapper {

    /**
     * The user id.
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * The user id.
     *
     * @return The user id.
     */
    public final String getUserId() {
        // Comes from the "user_id" key; null when the backend leaves it out.
        return userId;
    }

}
