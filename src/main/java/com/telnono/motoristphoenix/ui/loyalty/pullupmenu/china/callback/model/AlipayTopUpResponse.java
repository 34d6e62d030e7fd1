package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Alipay SDK result handed back to the H5 page: "memo", "result" and "resultStatus".
 */
public class AlipayTopUpResponse {
    @SerializedName("memo")
    private String memo;
    @SerializedName("result")
    private String result;
    @SerializedName("resultStatus")
    private String resultStatus;

    public AlipayTopUpResponse(String memo, String result, String resultStatus) {
        this.memo = memo;
        this.result = result;
        this.resultStatus = resultStatus;
    }
}
