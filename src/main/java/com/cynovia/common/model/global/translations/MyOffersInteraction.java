/*
 * Gson fills two strings from the hint_pull_down and hint_release keys; either is null if missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MyOffersInteraction {
    @SerializedName("hint_pull_down")
    public String hintPullDown;
    @SerializedName("hint_release")
    public String hintRelease;
}
