/*
 * Gson model that reads an order info string from the JSON key "OrderInfo" and exposes it through
 * a getter only.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class AlipayTopUpParam {
    @SerializedName("OrderInfo")
    private String orderInfo;

    //region Getter
    public String getOrderInfo() {
        return orderInfo;
    }
    //endregion
}
