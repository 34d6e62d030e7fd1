/*
 * Shared content fields for walkthrough and what's-new pages, filled by Gson from snake_case JSON
 * keys and stored as columns in each subclass's ORMLite table. The three image URL getters do not
 * return the stored value directly: a non-blank URL is passed through ImageUtils.buildResizeUrl
 * with the current screen width at call time. Setters store whatever they receive, so copying a
 * URL through its getter and setter stores the resized URL, not the original.
 */
package com.cynovia.common.model.whatsnew;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.StringUtils;

/**
 * <b>Purpose:</b> Data representing a walk through page
 * 
 */
public abstract class WhatsNewItem {

	/**
	 * Each field carries both annotations so the same name serves JSON parsing and database
	 * storage.
	 */
	@DatabaseField
	@SerializedName("background_color")
	private String backgroundColor;
	@DatabaseField
	@SerializedName("icon_url")
	private String iconUrl;
	@DatabaseField
	@SerializedName("image_url")
	private String imageUrl;
	@DatabaseField
	@SerializedName("name")
	private String name;
	@DatabaseField
	@SerializedName("read_more_image_url")
	private String readMoreImageUrl;
	@DatabaseField
	@SerializedName("read_more_part_one")
	private String readMorePartOne;
	@DatabaseField
	@SerializedName("read_more_part_two")
	private String readMorePartTwo;
	@DatabaseField
	@SerializedName("read_more_video_url")
	private String readMoreVideoUrl;
	@DatabaseField
	@SerializedName("subtitle")
	private String subtitle;
	@DatabaseField
	@SerializedName("title")
	private String title;

	/**
	 * Blank or null values come back unchanged; the result depends on the device screen width at
	 * the moment of the call.
	 */
	public String getIconUrl() {
		if (!StringUtils.isBlank(iconUrl)) {
			return ImageUtils.buildResizeUrl(iconUrl, AppDeviceInfo.getScreenWidth());
		}

		return iconUrl;
	}

	/**
	 * Same resizing rule as getIconUrl.
	 */
	public String getImageUrl() {
		if (!StringUtils.isBlank(imageUrl)) {
			return ImageUtils.buildResizeUrl(imageUrl, AppDeviceInfo.getScreenWidth());
		}

		return imageUrl;
	}

	/**
	 * Same resizing rule as getIconUrl; the video URL below is returned unchanged.
	 */
	public String getReadMoreImageUrl() {
		if (!StringUtils.isBlank(readMoreImageUrl)) {
			return ImageUtils.buildResizeUrl(readMoreImageUrl, AppDeviceInfo.getScreenWidth());
		}

		return readMoreImageUrl;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getName() {
		return name;
	}

	public String getReadMorePartOne() {
		return readMorePartOne;
	}

	public String getReadMorePartTwo() {
		return readMorePartTwo;
	}

	public String getReadMoreVideoUrl() {
		return readMoreVideoUrl;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadMoreImageUrl(String readMoreImageUrl) {
		this.readMoreImageUrl = readMoreImageUrl;
	}

	public void setReadMorePartOne(String readMorePartOne) {
		this.readMorePartOne = readMorePartOne;
	}

	public void setReadMorePartTwo(String readMorePartTwo) {
		this.readMorePartTwo = readMorePartTwo;
	}

	public void setReadMoreVideoUrl(String readMoreVideoUrl) {
		this.readMoreVideoUrl = readMoreVideoUrl;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
