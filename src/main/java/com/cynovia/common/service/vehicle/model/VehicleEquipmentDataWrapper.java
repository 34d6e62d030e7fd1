/*
 * Envelope whose "data" array becomes a list of VehicleEquipmentData. getData returns null when
 * the key is absent.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleEquipmentDataWrapper {
	
	@SerializedName("data")
	private List<VehicleEquipmentData> data;

	public final List<VehicleEquipmentData> getData() {
		return data;
	}

}
