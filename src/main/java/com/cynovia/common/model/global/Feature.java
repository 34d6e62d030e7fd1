/*
 * Links one FeatureEnum value to a GlobalConfig row in its own table, with a generated id.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Feature {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private GlobalConfig globalConfig;

	/**
	 * ORMLite's default enum mapping stores the constant name, e.g. RalveTor, not its JSON key.
	 */
	@DatabaseField
	private FeatureEnum feature;

	public FeatureEnum getFeature() {
		return feature;
	}

	public GlobalConfig getGlobalConfig() {
		return globalConfig;
	}

	public Integer getId() {
		return id;
	}

	public void setFeature(FeatureEnum feature) {
		this.feature = feature;
	}

	public void setGlobalConfig(GlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
