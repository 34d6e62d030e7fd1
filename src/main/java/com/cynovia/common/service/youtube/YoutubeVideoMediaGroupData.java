/*
 * Holds the media$content list of a video's media group; toString prints each item through the
 * list's own toString.
 */
package com.cynovia.common.service.youtube;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeVideoMediaGroupData {

    @SerializedName("media$content")
    private List<YoutubeVideoMediaContentData> mediaContent;

    @Override
    public String toString() {
        return "YoutubeVideoMediaGroupData [mediaContent=" + mediaContent + "]";
    }

}
