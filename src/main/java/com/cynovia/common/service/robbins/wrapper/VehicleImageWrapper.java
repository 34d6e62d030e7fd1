/*
 * Reply linking a "vehicleid" to an "imageurl". Only the image URL string has an accessor.
 */
package com.cynovia.common.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;

public class VehicleImageWrapper {

	@SerializedName("vehicleid")
	private String vehicleId;

	@SerializedName("imageurl")
	private String imageUrl;

	public final String getImageUrl() {
		return imageUrl;
	}

}
