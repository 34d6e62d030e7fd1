/*
 * Envelope whose "data" object is a VehicleSubcategoryData, reached through
 * getData().getVehicleFamilies().
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

public class VehicleSubcategoryDataWrapper {
	
	@SerializedName("data")
	private VehicleSubcategoryData data;

	public final VehicleSubcategoryData getData() {
		return data;
	}

}
