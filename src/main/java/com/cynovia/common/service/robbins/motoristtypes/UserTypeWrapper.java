/*
 * Reply envelope holding an "odata.metadata" string and a "value" collection of RobbinsUserType
 * objects, with no accessors.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsUserType;

import java.util.Collection;

public class UserTypeWrapper {
	@SerializedName("odata.metadata")
	private String metadata;
	
	@SerializedName("value")
	private Collection<RobbinsUserType> userTypeList;
}
