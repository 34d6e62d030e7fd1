/*
 * Holds three Long settings and three String settings, read from JSON by Gson and stored by
 * ORMLite under a generated id. Each column-name constant serves as both the database column name
 * and the JSON key. Renaming one therefore changes the stored column and the expected JSON key
 * together.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SSO {

	/**
	 * Private, so other classes cannot reuse these names in queries; they serve only the
	 * annotations below.
	 */
	private static final String CP_TTL_THRESHOLD_COLUMN_NAME = "cpttl_threshold";
	private static final String SSO_LOOP_TIMEOUT_COLUMN_NAME = "sso_loop_timeout";
	private static final String SSO_LOOP_FREQUENCY_COLUMN_NAME = "sso_loop_frequency";
	private static final String IMAGE_SSO_PROFILE_PLACEHOLDER_COLUMN_NAME = "image_sso_profile_placeholder";
	private static final String SSO_USER_REGISTER_OR_LOGIN_COLUMN_NAME = "sso_user_register_or_login";
	private static final String SSO_EDIT_USER_PROFILE_COLUMN_NAME = "sso_edit_user_profile";

	/**
	 * A primitive int, so it reads 0 until ORMLite assigns an id on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * The Long fields are boxed, so a value absent from JSON stays null; this class sets no unit
	 * for them.
	 */
	@DatabaseField(columnName = CP_TTL_THRESHOLD_COLUMN_NAME)
	@SerializedName(CP_TTL_THRESHOLD_COLUMN_NAME)
	private Long cpTTLThreshold;

	@DatabaseField(columnName = SSO_LOOP_TIMEOUT_COLUMN_NAME)
	@SerializedName(SSO_LOOP_TIMEOUT_COLUMN_NAME)
	private Long loopTimeout;

	@DatabaseField(columnName = SSO_LOOP_FREQUENCY_COLUMN_NAME)
	@SerializedName(SSO_LOOP_FREQUENCY_COLUMN_NAME)
	private Long loopFrequency;

	@DatabaseField(columnName = SSO_USER_REGISTER_OR_LOGIN_COLUMN_NAME)
	@SerializedName(SSO_USER_REGISTER_OR_LOGIN_COLUMN_NAME)
	private String userRegisterOrLogin;

	@DatabaseField(columnName = SSO_EDIT_USER_PROFILE_COLUMN_NAME)
	@SerializedName(SSO_EDIT_USER_PROFILE_COLUMN_NAME)
	private String editUserProfile;

	@DatabaseField(columnName = IMAGE_SSO_PROFILE_PLACEHOLDER_COLUMN_NAME)
	@SerializedName(IMAGE_SSO_PROFILE_PLACEHOLDER_COLUMN_NAME)
	private String imageSSOProfilePlaceholder;

	public Long getCpTTLThreshold() {
		return cpTTLThreshold;
	}

	public String getEditUserProfile() {
		return editUserProfile;
	}

	public int getId() {
		return id;
	}

	public String getImageSSOProfilePlaceholder() {
		return imageSSOProfilePlaceholder;
	}

	public Long getLoopFrequency() {
		return loopFrequency;
	}

	public Long getLoopTimeout() {
		return loopTimeout;
	}

	public String getUserRegisterOrLogin() {
		return userRegisterOrLogin;
	}

	public void setCpTTLThreshold(Long cpTTLThreshold) {
		this.cpTTLThreshold = cpTTLThreshold;
	}

	public void setEditUserProfile(String editUserProfile) {
		this.editUserProfile = editUserProfile;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageSSOProfilePlaceholder(String imageSSOProfilePlaceholder) {
		this.imageSSOProfilePlaceholder = imageSSOProfilePlaceholder;
	}

	public void setLoopFrequency(Long loopFrequency) {
		this.loopFrequency = loopFrequency;
	}

	public void setLoopTimeout(Long loopTimeout) {
		this.loopTimeout = loopTimeout;
	}

	public void setUserRegisterOrLogin(String userRegisterOrLogin) {
		this.userRegisterOrLogin = userRegisterOrLogin;
	}

	@Override
	public String toString() {
		// Null Longs print as null, and string fields are wrapped in single quotes, so a null one
		// shows as 'null'.
		return "SSO{" + "id=" + id + ", cpTTLThreshold=" + cpTTLThreshold + ", loopTimeout=" + loopTimeout + ", loopFrequency=" + loopFrequency + ", userRegisterOrLogin='"
				+ userRegisterOrLogin + '\'' + ", editUserProfile='" + editUserProfile + '\'' + ", imageSSOProfilePlaceholder='" + imageSSOProfilePlaceholder + '\'' + '}';
	}
}
