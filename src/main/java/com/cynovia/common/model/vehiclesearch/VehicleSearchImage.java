/*
 * One entry from the items array. Gson reads its "link" string and its nested "image" object,
 * which carries the thumbnail link.
 */
package com.cynovia.common.model.vehiclesearch;

import com.google.gson.annotations.SerializedName;

public class VehicleSearchImage{
	
	@SerializedName("link")
	 String link;
	
	@SerializedName("image")
	VehicleSearchThumbnailLink imageData;
	
	/**
	 * Gson can use this no-argument constructor when it creates instances.
	 */
	public VehicleSearchImage() {
		
	}
	
	public String getLink() {
		return link;
	}
	
	public VehicleSearchThumbnailLink getImageData() {
		return imageData;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImageData(VehicleSearchThumbnailLink imageData) {
		this.imageData = imageData;
	}
	
	
}
