package com.telnono.motoristphoenix.service.urbanairship.createuser;

import com.google.gson.annotations.SerializedName;

/**
 * Class to create user Id.
 *
 */
public class CreateUserIdWrapper {

    /**
     * Read from the "user_id" JSON key; null when absent.
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * UserId for Urban Airship.
     *
     * @return the UserId.
     */
    public final String getUserId() {
        return userId;
    }

}
