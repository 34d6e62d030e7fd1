package com.cynovia.common.service.apigee;

import com.google.gson.annotations.SerializedName;

/**
 * This object is used so we can capture errors from Apigee.
 * 
 * The errors come in this format:
 * <p>
 * {"fault":{"faultstring":"..."}}
 * 
 */
public class Fault {

	/**
	 * Maps the outer "fault" object of an error body; the message sits in its "faultstring".
	 */
	@SerializedName("fault")
	private FaultString fault;
}
