/*
 * Holds one login option, read from JSON by Gson and stored by ORMLite with id as its primary key.
 * Client id and secret stay encrypted in the fields and are decrypted on each get call with
 * AesCipherUtils. The key is a fixed prefix plus the Base64 form of the US-lowercased name, so
 * name must be set before either getter runs.
 */
package com.cynovia.common.model.global;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.AesCipherUtils;
import com.cynovia.common.util.StringUtils;

import java.util.Locale;

@DatabaseTable
public class LoginType {

	@SerializedName("client_id")
	@DatabaseField
	private String clientId;

	@SerializedName("client_secret")
	@DatabaseField
	private String clientSecret;

	@SerializedName("color")
	@DatabaseField
	private String color;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;

	@SerializedName("icon_url")
	@DatabaseField
	private String iconUrl;

	@SerializedName("id")
	@DatabaseField(id = true)
	private String id;

	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;

	@SerializedName("name")
	@DatabaseField
	private String name;

	@SerializedName("url")
	@DatabaseField
	private String url;

	public String getClientId() {

		// the key includes the encoded login type name, so each login type
		// gets its own key
		String key = ("<CLIENT_ID_KEY_PREFIX>" + Base64.encodeToString(name.toLowerCase(Locale.US).getBytes(), Base64.DEFAULT));
		// Base64.DEFAULT ends its output with a newline, so trimming drops it from the end of the
		// key.
		key = key.trim();

		// A null or blank stored value yields null without calling decrypt.
		return !StringUtils.isBlank(this.clientId) ? AesCipherUtils.decrypt(key, clientId) : null;
	}

	public String getClientSecret() {

		// the key includes the encoded login type name, so each login type
		// gets its own key
		String key = (("<CLIENT_SECRET_KEY_PREFIX>" + Base64.encodeToString(name.toLowerCase(Locale.US).getBytes(), Base64.DEFAULT)
				.trim()) + "<CLIENT_SECRET_KEY_SUFFIX>");
		// The encoded name is trimmed before the suffix is added, so no newline sits inside the
		// key; this outer trim only touches the ends.
		key = key.trim();

		return !StringUtils.isBlank(this.clientSecret) ? AesCipherUtils.decrypt(key, this.clientSecret) : null;
	}

	public String getActualName() {
		return name.toLowerCase();
	}

	public String getColor() {
		return this.color;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		// A null or empty localizedName falls back to the raw name.
		if (TextUtils.isEmpty(localizedName)) {
			return name;
		} else {
			return localizedName;
		}
	}


	public String getUrl() {
		return this.url != null ? this.url.trim() : null;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
