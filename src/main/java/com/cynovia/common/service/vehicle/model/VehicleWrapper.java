/*
 * Envelope whose "data" array is read into a list of Vehicle objects. The list is returned
 * directly, or null if the key was missing.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.vehicle.Vehicle;

import java.util.List;

public class VehicleWrapper {

	@SerializedName("data")
	private List<Vehicle> data;

	public final List<Vehicle> getData() {
		return data;
	}

}
