/*
 * Holds a dashboard card image url from JSON under a generated local id, stored in its own ORMLite
 * table.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Smiles {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    @SerializedName("dashboard_card_image")
    private String dashboardCardImage;
    
	public String getDashboardCardImage() {
		return dashboardCardImage;
	}

}
