/*
 * Gson model that writes only an int result code under "errCode", set through the constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class WeChatTopUpResponse {
    @SerializedName("errCode")
    private int errCode;

    public WeChatTopUpResponse(int errCode) {
        this.errCode = errCode;
    }
}
