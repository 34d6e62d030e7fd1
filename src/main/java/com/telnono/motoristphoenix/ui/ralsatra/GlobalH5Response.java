/*
 * JSON envelope for replies to the web page: Gson writes its fields as code, requestId and
 * response, and GlobalH5Utils Base64-encodes the text before passing it to a page function.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import com.google.gson.annotations.SerializedName;

public class GlobalH5Response<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("response")
    private T response;

    public GlobalH5Response(int code, String requestId, T response) {
        this.code = code;
        this.requestId = requestId;
        this.response = response;
    }

}
