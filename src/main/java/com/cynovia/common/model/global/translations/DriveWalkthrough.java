package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

public class DriveWalkthrough {
    @c(a = "hsse_message_title")
    public String hsseMessageTitle;
    @c(a = "continue_button")
    public String continueButton;
    @c(a = "hsse_message_text")
    public String hsseMessageText;
    /**
     * This field holds only the label for the check option. Whether the option is checked is not
     * stored in this class.
     */
    @c(a = "hsse_message_dont_show_again_check")
    public String hsseMessageDontShowAgainCheck;
}
