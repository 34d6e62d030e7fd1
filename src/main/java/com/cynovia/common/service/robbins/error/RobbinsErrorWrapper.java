/*
 * Top-level error body: Gson reads the "odata.error" object into error, which stays null if the
 * key is absent.
 */
package com.cynovia.common.service.robbins.error;

import com.google.gson.annotations.SerializedName;

public class RobbinsErrorWrapper {
    @SerializedName("odata.error")
    private RobbinsError error;

    public RobbinsError getError() {
        return error;
    }
}
