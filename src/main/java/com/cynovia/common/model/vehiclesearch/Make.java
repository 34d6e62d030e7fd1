package com.cynovia.common.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The Class Make.
 */

@DatabaseTable
public class Make extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 5309618868221985809L;

	/**
	 * This is the primary key, but equals and hashCode also include name.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String idEquipmentType;
	@DatabaseField
	private String idSubcategory;

	/**
	 * Instantiates a new make.
	 */
	public Make() {

	}

	/**
	 * Instantiates a new make.
	 * 
	 * @param id
	 *            the id
	 * @param idEquipmentType
	 *            the equipment type id
	 * @param idSubcategory
	 *            the subcategory id
	 * @param name
	 *            the name
	 */
	public Make(String id, String idEquipmentType, String idSubcategory, String name) {
		this.id = id;
		this.idEquipmentType = idEquipmentType;
		this.idSubcategory = idSubcategory;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Gets the idEquipmentType.
	 * 
	 * @return the idEquipmentType
	 */
	public String getIdEquipmentType() {
		return idEquipmentType;
	}

	/**
	 * Gets the idSubcategory.
	 * 
	 * @return the idSubcategory
	 */
	public String getIdSubcategory() {
		return idSubcategory;
	}

	/**
	 * Two makes are equal only when both id and name match; null equals null for each field. A
	 * subclass instance never equals a Make.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Make make = (Make) o;

		if (id != null ? !id.equals(make.id) : make.id != null)
			return false;
		return name != null ? name.equals(make.name) : make.name == null;

	}

	/**
	 * Consistent with equals. For example, id "a" and name null give 31 * "a".hashCode(); both
	 * null give 0.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
}
