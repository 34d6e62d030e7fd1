/*
 * Holds text strings that Gson fills by @SerializedName key, leaving null for absent keys; the
 * class is not final.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class WhatsNew {

    @SerializedName("title")
    public String title;

    @SerializedName("button_skip")
    public String buttonSkip;

    @SerializedName("button_done")
    public String buttonDone;

    /**
     * button_continue and button_one_page_continue are separate keys, so each continue label is
     * supplied independently.
     */
    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("button_one_page_continue")
    public String buttonOnePageContinue;

    @SerializedName("button_dismiss")
    public String buttonDismiss;

    @SerializedName("button_read_more")
    public String buttonReadMore;
}
