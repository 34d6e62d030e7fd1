/*
 * Holds one equipment note attached to a catalogue Vehicle, parsed from JSON by Gson and stored by
 * ORMLite; it has the same shape as AppNote but no note class.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class EquipmentNote implements Serializable {

	private static final long serialVersionUID = 5914799868699950020L;

	@DatabaseField(generatedId = true)
	private Integer dbId;

	@SerializedName("id")
	@DatabaseField
	private String backendId;

	/**
	 * Foreign key to the owning vehicle with no auto-refresh, so a loaded note's vehicle carries
	 * only its id until it is refreshed.
	 */
	@DatabaseField(foreign = true)
	private Vehicle vehicle;

	@SerializedName("noteindex")
	@DatabaseField
	private String noteIndex;

	@SerializedName("text")
	@DatabaseField
	private String text;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return dbId;
	}

	/**
	 * @return the noteIndex
	 */
	public String getNoteIndex() {
		return noteIndex;
	}

	/**
	 * @return the backendId
	 */
	public String getBackendId() {
		return backendId;
	}


	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

}
