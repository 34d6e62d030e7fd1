package com.cynovia.common.service.apigee;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * This object is used so we can capture errors from Apigee.
 * 
 * The errors come in this format:
 * <p>
 * {"fault":{"faultstring":"..."}}
 * 
 */
public class FaultString {

	/**
	 * Holds the text of "faultstring" inside the outer "fault" object.
	 */
	@SerializedName("faultstring")
	private String faultString;
}
