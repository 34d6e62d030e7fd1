/*
 * Holds settings read from JSON by Gson and stored by ORMLite under a generated id; screenshot
 * defaults to true and autoDismissTime to 5 for objects built by the no-arg constructor.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShakeFeedback {

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * The JSON key "threshold_sensivity" must match the incoming JSON exactly; an absent key
	 * leaves 0.
	 */
	@DatabaseField
	@SerializedName("threshold_sensivity")
	private int sensitivity;

	@DatabaseField
	@SerializedName("screenshot")
	private Boolean screenshot = Boolean.TRUE;

	@DatabaseField
	@SerializedName("auto_dismiss_time")
	private int autoDismissTime = 5;

	@DatabaseField
	private Boolean isDisabled;

	public Boolean getIsDisabled() {
		return isDisabled == null ? Boolean.FALSE : isDisabled;
	}

	public int getAutoDismissTime() {
		return this.autoDismissTime;
	}

	public Integer getId() {
		return id;
	}

	public Boolean getScreenshot() {
		return screenshot;
	}

	public int getSensitivity() {
		return sensitivity;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDisabled(Boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

}
