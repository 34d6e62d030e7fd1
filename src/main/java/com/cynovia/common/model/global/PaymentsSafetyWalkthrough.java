/*
 * Holds what one payment safety walkthrough step shows: a video, a thumbnail, a GIF, a description
 * and help-link text. The video is addressed by a raw resource id inside the given app package.
 */
package com.cynovia.common.model.global;

import android.net.Uri;

public class PaymentsSafetyWalkthrough {
    private Uri videoUri;
    private String description;
    private String helpLinkText;
    private int thumbnailResId;
    private final int gifId;

    public PaymentsSafetyWalkthrough(String appPackageName, int videoRawId, int thumbnailResId, int gifResId, String description, String helpLinkText) {
        videoUri = Uri.parse("android.resource://" + appPackageName + "/" + String.valueOf(videoRawId));
        this.thumbnailResId = thumbnailResId;
        this.description = description;
        this.helpLinkText = helpLinkText;
        this.gifId = gifResId;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }

    public String getDescription() {
        return description;
    }

    public String getHelpLinkText() {
        return helpLinkText;
    }

    public int getGifId() {
        return gifId;
    }
}
