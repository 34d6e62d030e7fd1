/*
 * Request body that adds a list of type ids, under "ZalmevoTypeIds", to the base class credentials
 * and tags them with a fixed "odata.type" value.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.credentials.AuthorizationCredentials;

import java.util.List;

public class UpdateUserTypesParams extends AuthorizationCredentials {
	/**
	 * There is no setter, so each instance built by the constructor serializes this same tag.
	 */
	@SerializedName("odata.type")
	private String oHttpDataType = "Robbins.DataModel.UserZalmevoType";

	@SerializedName("ZalmevoTypeIds")
	private List<Integer> id;
	
	public UpdateUserTypesParams(String auth, List<Integer> id) {
		super(auth);
		this.id = id;
	}

}
