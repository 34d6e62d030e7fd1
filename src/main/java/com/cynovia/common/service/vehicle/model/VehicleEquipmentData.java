/*
 * A single id and name pair read from JSON, both kept as strings and exposed read-only.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

public class VehicleEquipmentData {
	
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	
	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

}
