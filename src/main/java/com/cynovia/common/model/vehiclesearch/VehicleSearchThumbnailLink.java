/*
 * The nested "image" object of a search result. Gson maps its "thumbnailLink" key onto the field,
 * which stays null when that key is missing.
 */
package com.cynovia.common.model.vehiclesearch;

import com.google.gson.annotations.SerializedName;

public class VehicleSearchThumbnailLink {

	@SerializedName("thumbnailLink")
	 String thumbnailLink;
	
	public VehicleSearchThumbnailLink() {
		
	}

	public String getThumbnailLink() {
		return thumbnailLink;
	}

	public void setThumbnailLink(String thumbnailLink) {
		this.thumbnailLink = thumbnailLink;
	}
	
	
}
