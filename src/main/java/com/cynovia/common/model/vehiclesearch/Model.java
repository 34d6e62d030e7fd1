/*
 * Describes a vehicle model as a search category, persisted by ORMLite under its id. The row
 * stores the model name, the manufacturer's name, and the ids of its equipment type, subcategory
 * and make. getName returns the model name for category lists.
 */
package com.cynovia.common.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The Class Model.
 */

@DatabaseTable
public class Model extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 5309618868221985809L;

	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String manufacturerName;
	@DatabaseField
	private String idEquipmentType;
	@DatabaseField
	private String idSubcategory;
	@DatabaseField
	private String idMake;

	/**
	 * Instantiates a new model.
	 */
	public Model() {

	}

	/**
	 * Instantiates a new model.
	 * 
	 * @param id
	 *            the id
	 * @param name
	 *            the name
	 * @param manufacturerName
	 *            the manufacturer name
	 */
	public Model(String id, String name, String manufacturerName) {
		// This constructor leaves idEquipmentType, idSubcategory and idMake null.
		this.id = id;
		this.name = name;
		this.manufacturerName = manufacturerName;
	}

	/**
	 * Arguments come in the order id, three parent ids, name, manufacturer name, which differs
	 * from the field order. Callers passing names in the wrong position get swapped values.
	 */
	public Model(String id, String idEquipmentType, String idSubcategory, String idMake, String name, String manufacturerName) {
		this.id = id;
		this.name = name;
		this.manufacturerName = manufacturerName;
		this.idEquipmentType = idEquipmentType;
		this.idSubcategory = idSubcategory;
		this.idMake = idMake;
		
	}

	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
	
	public String getManufacturerName() {
		return manufacturerName;
	}
}
