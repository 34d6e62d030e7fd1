/*
 * Maps a channel's icon, name and URL from JSON into a table linked to a LocalConfig row; with no
 * setters, only Gson or ORMLite set the fields.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ConnectShell {
	
	@DatabaseField(generatedId = true)
	private Integer id;
	
	@SerializedName("channel_icon")
	@DatabaseField
	private String channelIcon;

	@SerializedName("channel_name")
	@DatabaseField
	private String channelName;

	@SerializedName("url")
	@DatabaseField
	private String url;
	
	
	/**
	 * ORMLite inserts the LocalConfig along with this row when it has no id yet, and loads it back
	 * when this row is read.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;

	public String getChannelIcon() {
		return channelIcon;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getUrl() {
		return url;
	}

}
