/*
 * Holds a user's email, first name and last name for registration and turns them into a JSON body
 * keyed FirstName, LastName and EmailAddress.
 */
package com.cynovia.common.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class SSORegistrationData {

	private String registerEmail;
	private String registerName;
	private String registerLastName;

	public SSORegistrationData() {
	}

	/**
	 * Argument order is email, first name, then last name.
	 */
	public SSORegistrationData(String registerEmail, String registerName, String registerLastName) {
		this.registerLastName = registerLastName;
		this.registerName = registerName;
		this.registerEmail = registerEmail;
	}


	public String getRegisterEmail() {
		return registerEmail;
	}

	public void setRegisterEmail(String registerEmail) {
		this.registerEmail = registerEmail;
	}

	public String getRegisterName() {
		return registerName;
	}

	public void setRegisterName(String registerName) {
		this.registerName = registerName;
	}

	public String getRegisterLastName() {
		return registerLastName;
	}

	public void setRegisterLastName(String registerLastName) {
		this.registerLastName = registerLastName;
	}

	//JSON as String
	public String ssoRegistrationDataToJsonString(){
		JSONObject requestObj = new JSONObject();
		try {
			// Missing names are sent as empty strings, but the email is put as it is; with
			// org.json a null value removes the key, and the return below then replaces the whole
			// result with an empty object anyway.
			requestObj.put("FirstName", registerName != null ? registerName : "");
			requestObj.put("LastName", registerLastName != null ? registerLastName : "");
			requestObj.put("EmailAddress", registerEmail);
		} catch (JSONException e) {
		}
        // Without an email an empty JSON object is sent
        return registerEmail != null ? requestObj.toString() : new JSONObject().toString();
	}

}
