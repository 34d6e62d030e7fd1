/*
 * Holds the error, processing and success texts of a login state screen, each bound by Gson to the
 * key in its annotation.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ChinaSSOLoginState {

    @SerializedName("title_error")
    public String titleError;

    @SerializedName("subtitle_error")
    public String subtitleError;

    /**
     * The annotation value must match the payload key exactly as it is spelled there, whatever the
     * field is called.
     */
    @SerializedName("title_succes_and_procesing")
    public String titleSuccessAndProcesing;

    @SerializedName("subtitle_procesing")
    public String subtitleProcesing;

    @SerializedName("subtitle_success")
    public String subtitleSuccess;

    @SerializedName("bottom_message")
    public String bottomMessage;
}
