/*
 * Top of the parsed video JSON: the entry key holds a YoutubeVideoData, which toString prints
 * nested.
 */
package com.cynovia.common.service.youtube;

import com.google.gson.annotations.SerializedName;

public class YoutubeVideoEntry {

    @SerializedName("entry")
    private YoutubeVideoData entry;

    @Override
    public String toString() {
        return "YoutubeVideoEntry [entry=" + entry + "]";
    }

}
