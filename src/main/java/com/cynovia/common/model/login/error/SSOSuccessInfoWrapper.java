/*
 * The outer Gson object for an SSO response. Its JSON "info" member becomes an SSOSuccessInfo, and
 * getInfo returns null when that member is absent.
 */
package com.cynovia.common.model.login.error;

import com.google.gson.annotations.SerializedName;

public class SSOSuccessInfoWrapper {

    @SerializedName("info")
    private SSOSuccessInfo info;

    public SSOSuccessInfoWrapper() {

    }

    public SSOSuccessInfo getInfo() {
        return info;
    }

    public void setInfo(SSOSuccessInfo info) {
        this.info = info;
    }
}
