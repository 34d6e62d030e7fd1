/*
 * Gson-mapped holder for one "authorizationState" string, read through its getter when nested in
 * VersionCode's "info".
 */
package com.telnono.motoristphoenix.service.chinasso;

import com.google.gson.annotations.SerializedName;

public class Info {
    
    @SerializedName("authorizationState")
    String authorizationState;

    public String getAuthorizationState() {
        return authorizationState;
    }
}
