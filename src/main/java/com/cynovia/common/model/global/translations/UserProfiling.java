/*
 * Holds three text strings that Gson fills by @SerializedName key, with null for any key the JSON
 * omits.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class UserProfiling {

    @SerializedName("title_user_profiling")
    public String titleUserProfiling;

    @SerializedName("instruction_text")
    public String instructionText;

    @SerializedName("ok_button")
    public String okButton;
}
