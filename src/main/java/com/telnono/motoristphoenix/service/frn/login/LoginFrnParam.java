/*
 * Holds the user id and password for the FRN login request, sent under the JSON keys userId and
 * userPassword; it declares no constructor, so callers fill it through the setters.
 */
package com.telnono.motoristphoenix.service.frn.login;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.frn.FrnParam;

/**
 * Parameters for the FRN Login call
 */
public class LoginFrnParam extends FrnParam {
    /**
     * username
     */
    @SerializedName("userId")
    private String userId;

    /**
     * user password
     */
    @SerializedName("userPassword")
    private String userPassword;



    public final String getUserId() {
        return userId;
    }

    /**
     * The accessors are final, so a subclass cannot change how these values are read or stored.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }
    public final String getUserPassword() {
        return userPassword;
    }

    public final void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
