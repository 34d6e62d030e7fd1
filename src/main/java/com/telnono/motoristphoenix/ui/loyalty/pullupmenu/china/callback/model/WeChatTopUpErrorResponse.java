/*
 * Gson model that writes a WeChat top-up error as errCode and errString, set only in the
 * constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class WeChatTopUpErrorResponse {
    @SerializedName("errCode")
    private int errCode;
    @SerializedName("errString")
    private String errString;

    public WeChatTopUpErrorResponse(int errCode, String errString) {
        this.errCode = errCode;
        this.errString = errString;
    }
}
