/*
 * Holds one vehicle search result as an id, a manufacturer and a long display name. It implements
 * Serializable, so instances can be written with Java serialization as well as read from JSON.
 */
package com.cynovia.common.service.vehicle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleSearch implements Serializable {
	/**
	 * Fixed version id. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -3464714035758795981L;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("manufacturer")
	private String manufacturer;
	
	@SerializedName("display_name_long")
	private String displayNameLong;
	
	/**
	 * Lets callers build an instance directly instead of only through Gson.
	 */
	public VehicleSearch(String id, String manufacturer, String displayNameLong) {
		this.id = id;
		this.manufacturer = manufacturer;
		this.displayNameLong = displayNameLong;
	}

	public String getDisplayNameLong() {
		return displayNameLong;
	}
	public String getId() {
		return id;
	}

	public String getManufacturer() {
		return manufacturer;
	}

}
