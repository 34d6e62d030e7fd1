/*
 * Gson target for an account's image URL and version, filled by reflection as it has no accessors.
 */
package com.cynovia.common.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;

public class AccountImageWrapper {

    @SerializedName("accountid")
    private String accountId;

    @SerializedName("imageurl")
    private String imageUrl;

    @SerializedName("version")
    private String version;
}
