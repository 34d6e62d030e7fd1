/*
 * One media content item from a video's media group: its URL and the isDefault flag, both shown by
 * toString.
 */
package com.cynovia.common.service.youtube;

import com.google.gson.annotations.SerializedName;

public class YoutubeVideoMediaContentData {

    @SerializedName("isDefault")
    private Boolean isDefault;

    @SerializedName("url")
    private String url;

    @Override
    public String toString() {
        return "YoutubeVideoMediaContentData [url=" + url + ", isDefault=" + isDefault + "]";
    }
}
