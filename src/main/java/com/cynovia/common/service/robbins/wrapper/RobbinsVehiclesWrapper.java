/*
 * Envelope for a "value" list of RobbinsVehicle objects. Gson fills it through the no-argument
 * constructor, or callers can wrap an existing list.
 */
package com.cynovia.common.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsVehicle;

import java.util.List;

public class RobbinsVehiclesWrapper {

	@SerializedName("value")
	private List<RobbinsVehicle> value;

	public RobbinsVehiclesWrapper() {
		
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through getValue.
	 */
	public RobbinsVehiclesWrapper(final List<RobbinsVehicle> value) {
		this.value = value;
	}

	public final List<RobbinsVehicle> getValue() {
		return value;
	}
}
