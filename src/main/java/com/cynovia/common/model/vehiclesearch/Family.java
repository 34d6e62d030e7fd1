/*
 * Describes a vehicle family as a search category row, keyed by id, holding a display name and an
 * equipment type id. getName supplies the label the search category uses, and the two-argument
 * constructor leaves the equipment type id null.
 */
package com.cynovia.common.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Family extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = -1923865299476900174L;
	
	@DatabaseField(id=true)
	private String id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String idEquipmentType;

	/**
	 * ORMLite needs this empty constructor to build rows.
	 */
	public Family(){}
	
	
	public Family(String id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public Family(String id, String name, String idEquipmentType){
		this.id = id;
		this.name = name;
		this.idEquipmentType = idEquipmentType;
	}


	public String getId() {
		return id;
	}


	@Override
	public String getName() {
		return name;
	}	
	
	public String getIdEquipmentType() {
		return idEquipmentType;
	}
	
}
