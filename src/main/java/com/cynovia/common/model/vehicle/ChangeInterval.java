package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class ChangeInterval implements Serializable {

	private static final long serialVersionUID = -631190330516681347L;

    @DatabaseField(generatedId = true)
    private Integer dbId;

    /**
     * Plain string column rather than a foreign field, so ORMLite does no join or cascade for it.
     */
    @SerializedName("application_id")
    @DatabaseField
    private String applicationId;

    /**
     * Not auto-refreshed, so a loaded interval holds a Vehicle with only its id filled.
     */
    @DatabaseField(foreign = true)
    private Vehicle vehicle;

    @SerializedName("display_change_interval")
    @DatabaseField
    private String text;

    

    /**
	 * @return the dbId
	 */
	public Integer getId() {
		return dbId;
	}

	/**
	 * @param dbId the dbId to set
	 */
	public void setId(Integer dbId) {
		this.dbId = dbId;
	}

	/**
	 * @return the applicationId
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * @param applicationId the applicationId to set
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

}
