/*
 * Gson binds four JSON string values here by their annotated keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveWalkthrough {
    @SerializedName("hsse_message_title")
    public String hsseMessageTitle;
    @SerializedName("continue_button")
    public String continueButton;
    @SerializedName("hsse_message_text")
    public String hsseMessageText;
    /**
     * Only the quoted annotation text must match the JSON, so this field can be renamed without
     * changing what Gson parses.
     */
    @SerializedName("hsse_message_dont_show_again_check")
    public String hsseMessageDontShowAgainCheck;
}
