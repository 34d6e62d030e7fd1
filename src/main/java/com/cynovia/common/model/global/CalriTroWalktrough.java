/*
 * Bundles a walkthrough's video, thumbnail and texts in memory, with no persistence or JSON
 * mapping.
 */
package com.cynovia.common.model.global;

import android.net.Uri;

public class CalriTroWalktrough {
	private Uri videoUri;
	private int thumbnailResId;
	private String description;
	private String helpLinkText;

	public CalriTroWalktrough(String packageName, int videoResId, int thumbnailResId, String description, String helpLinkText) {
		this.videoUri = Uri.parse("android.resource://" + packageName + "/" + videoResId);
		this.thumbnailResId = thumbnailResId;
		this.description = description;
		this.helpLinkText = helpLinkText;
	}

	public String getDescription() {
		return description;
	}

	public String getHelpLinkText() {
		return helpLinkText;
	}

	public int getThumbnailResId() {
		return thumbnailResId;
	}

	public Uri getVideoUri() {
		return videoUri;
	}
}
