/*
 * Gson target for a JSON response whose "items" array holds image entries. getItems returns that
 * list itself, or null when the key is absent.
 */
package com.cynovia.common.model.vehiclesearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VehicleGoogleImages {
	@SerializedName("items")
	ArrayList<VehicleSearchImage> items;

	public ArrayList<VehicleSearchImage> getItems() {
		return items;
	}
	
	

}
