/*
 * Holds the "vehicleFamilies" array and reuses VehicleEquipmentData for each entry's id and name.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleSubcategoryData {
	
	@SerializedName("vehicleFamilies")
	private List<VehicleEquipmentData> vehicleFamilies;

	public final List<VehicleEquipmentData> getVehicleFamilies() {
		return vehicleFamilies;
	}

}
