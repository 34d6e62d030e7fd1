/*
 * Envelope whose "data" object is read into a single Vehicle and returned as is.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.vehicle.Vehicle;

public class VehicleIdWrapper {

	@SerializedName("data")
	private Vehicle data;

	public final Vehicle getData() {
		return data;
	}
	
}
