/*
 * Gson-mapped nested "info" object holding only an "authorizationCode" string.
 */
package com.telnono.motoristphoenix.service.chinasso;

import com.google.gson.annotations.SerializedName;

public class InfoAuthorizationCode {
    @SerializedName("authorizationCode")
    String authorizationCode;
}
