/*
 * Three strings that Gson reads from the title and no-videos-available keys; missing keys leave
 * the matching field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class MotorsportsExperienceList {
    // region JSON fields
    @SerializedName("title")
    public String title;

    @SerializedName("title_no_videos_available")
    public String titleNoVideosAvailable;
    @SerializedName("subtitle_no_videos_available")
    public String subtitleNoVideosAvailable;
    // endregion
}
