/*
 * Gson model for a UnionPay top-up error: an int code under "errCode" and a message under
 * "errString", both set in the constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class UnionPayTopUpErrorResponse {
    @SerializedName("errCode")
    private int errCode;
    @SerializedName("errString")
    private String errString;

    public UnionPayTopUpErrorResponse(int errCode, String errString) {
        this.errCode = errCode;
        this.errString = errString;
    }

    //region Getter
    public int getErrCode() {
        // Returns the same int that was passed to the constructor.
        return errCode;
    }

    public String getErrString() {
        // May be null if the constructor was given null.
        return errString;
    }
    //endregion
}
