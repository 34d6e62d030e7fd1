/*
 * Middle layer of the parsed video JSON: reads the media$group object and includes it in toString.
 */
package com.cynovia.common.service.youtube;

import com.google.gson.annotations.SerializedName;

public class YoutubeVideoData {

    @SerializedName("media$group")
    private YoutubeVideoMediaGroupData mediaGroup;

    @Override
    public String toString() {
        return "YoutubeVideoData [mediaGroup=" + mediaGroup + "]";
    }

}
