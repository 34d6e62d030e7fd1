/*
 * Walkthrough page read from JSON by Gson and stored by ORMLite under a generated id, tied to a
 * MobilePayments row by a foreign column.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PaymentsWalkthrough implements CommonWalkthrough {

	private static final long serialVersionUID = -8477105591957793089L;

	@DatabaseField(generatedId = true)
	private Integer id;

    @DatabaseField(foreign = true)
    private MobilePayments mobilePayments;

	/**
	 * The JSON key "text" fills description, which getDescription returns for CommonWalkthrough.
	 */
	@DatabaseField
	@SerializedName("text")
	private String description;

	@DatabaseField
	@SerializedName("title")
	private String title;

	@DatabaseField
	@SerializedName("image_url")
	private String imageUrl;

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getTitle() {
		return title;
	}

}
