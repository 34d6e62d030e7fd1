package com.telnono.motoristphoenix.ui.ralsatra;

import com.google.gson.annotations.SerializedName;

/**
 * A plain message answered to the H5 page: a code, the request id (or title) and the text.
 */
public class GlobalH5Message {

    @SerializedName("code")
    private int code;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("message")
    private String message;

    public GlobalH5Message(int code, String requestId, String message) {
        this.code = code;
        this.requestId = requestId;
        this.message = message;
    }
}
