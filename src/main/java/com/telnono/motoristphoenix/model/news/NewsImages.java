package com.telnono.motoristphoenix.model.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.motoristphoenix.model.common.Image;

import java.io.Serializable;

/**
 * This is a concrete representation of the images of a news article.
 */
@DatabaseTable
public class NewsImages implements Serializable {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 6992833596991751948L;

	/**
	 * The database id.
	 */
	@DatabaseField(generatedId=true)
	private Long id;

    /**
     * The main image.
     */
    @SerializedName("mainimageHD")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Image mainImageHd;

    /**
     * Filled from the JSON key "mainimageHD". It may be null, and ZalmevoNews then returns no
     * main image source.
     */
    public Image getMainImageHd(){
        return mainImageHd;
    }
}
