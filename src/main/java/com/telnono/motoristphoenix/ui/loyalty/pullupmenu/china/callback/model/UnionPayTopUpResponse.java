/*
 * Gson model that writes a UnionPay top-up result code under "errCode" through its constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class UnionPayTopUpResponse {
    @SerializedName("errCode")
    private int errCode;

    public UnionPayTopUpResponse(int errCode) {
        this.errCode = errCode;
    }
}
