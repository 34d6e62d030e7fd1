/*
 * Maps app version rules from JSON: whether an update is mandatory, the latest version, a minimum
 * API version and whether terms must be accepted.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AppVersionInfo {
	
	/**
	 * Boxed Booleans stay null when the JSON lacks the key, so callers that unbox them must check
	 * first.
	 */
	@SerializedName("mandatory_update")
	@DatabaseField
	private Boolean mandatoryUpdate;

	@SerializedName("latest_version")
	@DatabaseField
	private String latestVersion;
	
	@DatabaseField(generatedId = true)
	private Integer id;
	
	@SerializedName("min_api_version")
	@DatabaseField
	private Integer minApiVersion;
	
	@SerializedName("force_terms")
	@DatabaseField
	private Boolean forceTerms;

	public Boolean getForceTerms() {
		return forceTerms;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public Boolean getMandatoryUpdate() {
		return mandatoryUpdate;
	}

	public Integer getMinApiVersion() {
		return minApiVersion;
	}

	public void setMinApiVersion(Integer minApiVersion) {
		this.minApiVersion = minApiVersion;
	}


}
