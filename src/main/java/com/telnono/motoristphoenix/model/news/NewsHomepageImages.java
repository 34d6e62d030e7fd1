package com.telnono.motoristphoenix.model.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.motoristphoenix.model.common.Image;

import java.io.Serializable;

/**
 * This is a concrete representation of different images used in the news homepage.
 */
@DatabaseTable
public class NewsHomepageImages implements Serializable {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 7680536277587690822L;

	/**
	 * The database id.
	 */
	@DatabaseField(generatedId=true)
	private Long id;

    /**
     * The HD image.
     */
    @SerializedName("androidHD")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Image androidHd;

    /**
     * The LD image.
     */
    @SerializedName("androidLD")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Image androidLd;
}
