package com.telnono.motoristphoenix.ui.ralsatra;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the H5 page's "is the payment app installed" check: 200 with "true" or 400 with "false".
 */
public class GlobalH5IsInstall {

    @SerializedName("code")
    private int code;

    @SerializedName("isInstall")
    private String isInstall;

    public GlobalH5IsInstall(int code, String isInstall) {
        this.code = code;
        this.isInstall = isInstall;
    }
}
