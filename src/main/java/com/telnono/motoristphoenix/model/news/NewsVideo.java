package com.telnono.motoristphoenix.model.news;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * This is a concrete representation of the video of a news article.
 */
@DatabaseTable
public class NewsVideo implements Serializable {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 6197831772866351739L;

	/**
	 * The database id.
	 */
	@DatabaseField(generatedId=true)
	private Long id;

	/**
	 * The video URL.
	 */
	@SerializedName("src")
	@DatabaseField
	private String videoUrl;

	/**
	 * Filled from the JSON key "src". It may be null even while the article counts as media.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}


}
