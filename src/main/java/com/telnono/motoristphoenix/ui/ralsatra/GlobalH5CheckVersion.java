package com.telnono.motoristphoenix.ui.ralsatra;

import com.google.gson.annotations.SerializedName;

/**
 * The app version answered to the H5 page's version check.
 */
public class GlobalH5CheckVersion {

    @SerializedName("version")
    private String version;

    public GlobalH5CheckVersion(String version) {
        this.version = version;
    }
}
