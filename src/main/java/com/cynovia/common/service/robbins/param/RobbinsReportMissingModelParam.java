/*
 * Describes a vehicle by make, model, year, engine size, fuel type, country and brand. The same
 * object is sent as JSON through Gson names and stored as a row through ORMLite annotations.
 * Callers fill it through the setters. dbId and doResendAction are transient, so Gson's default
 * settings leave them out of the JSON, while @DatabaseField still maps them to columns.
 */
package com.cynovia.common.service.robbins.param;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class RobbinsReportMissingModelParam extends RobbinsBaseParam {
	
  /**
   * Generated by the database on insert, so it stays null until the row is first created.
   */
  @DatabaseField(generatedId=true)
	private transient Integer dbId;
	
  /**
   * JSON keys are capitalized as shown, while column names default to the field names.
   */
  @SerializedName("Make")
  @DatabaseField
  private String make;

  @SerializedName("Model")
  @DatabaseField
  private String model;
  
  @SerializedName("Year")
  @DatabaseField
  private String year;
  
  @SerializedName("Engine_size")
  @DatabaseField
  private String engineSize;
  
  @SerializedName("Fuel_type")
  @DatabaseField
  private String fuelType;
  
  @SerializedName("Country")
  @DatabaseField
  private String country;
  
  @SerializedName("Brand")
  @DatabaseField
  private String brand;
  
	public final void setMake(String make) {
		this.make = make;
	}

	public final void setModel(String model) {
		this.model = model;
	}

	public final void setYear(String year) {
		this.year = year;
	}

	public final void setEngineSize(String engineSize) {
		this.engineSize = engineSize;
	}

	public final void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}
	
	/**
	 * A local flag kept only in the row. It starts false and is read back through
	 * isDoResendAction.
	 */
	@DatabaseField
	private transient boolean doResendAction = false;
	
	public final void setDoResendAction(boolean state) {
		  this.doResendAction = state;
	}
	
	public final boolean isDoResendAction() {
			return doResendAction;
	}
	
	@Override
	public String toString() {
		// %d takes the boxed dbId, so an unsaved object prints as "{ null, make, model, ... }".
		return String.format("RobbinsReportMissingModelParam { %d, %s, %s, %s, %s, %s, %s, %s }",
				dbId, make, model, year, engineSize, fuelType, country, brand);
	}
	
}
