package com.cynovia.common.model.login;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * some elements of this class used for JSON generation
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SSOEnvironmentBodyAndParams {
	// Each builder reads only some of these fields: toJSONString the registration ones,
	// changePasswordToJSONString the password ones, sendLoginDataToString the login ones.
	private String email;

	private String password;

	private String passwordConfirmation;

	private String firstName;

	private String lastName;

	private String camLocale;

	private String activationCode;

	private String grantType;

	private String scope;

	private String oldTemporaryPassword;

	private String networkType;

	private SSORegistrationData ssoRegistrationData;

	private SSOApiEnvironment mSSOApiEnvironment;

	/**
	 * Constructor used for login
	 *
	 * @param grantType    - OAuth grant type
	 * @param email        - user email
	 * @param password     - user password
	 * @param scope        - OAuth scope
	 * @param networkType  - network type
	 */
	public SSOEnvironmentBodyAndParams(SSOApiEnvironment ssoApiEnvironment, SSORegistrationData ssoRegistrationData,
									   String grantType, String email, String password, String scope,
									   String networkType) {
		// Of the constructors, only this one sets mSSOApiEnvironment, which sendLoginDataToString
		// dereferences.
		this.mSSOApiEnvironment = ssoApiEnvironment;
		this.grantType = grantType;
		this.email = email;
		this.password = password;
		this.scope = scope;
		this.ssoRegistrationData = ssoRegistrationData;
		this.networkType = networkType;
	}

	/**
	 * Constructor used for registration
	 *
	 * @param email       - user email
	 * @param password    - user password
	 * @param confirmPass - confirmation of user password
	 * @param firstName   - user firstname
	 * @param lastName    - user last name
	 * @param camLocale   - user locale code
	 */
	public SSOEnvironmentBodyAndParams(String email, String password, String confirmPass,
									   String firstName, String lastName,
									   String camLocale) {
		// Leaves mSSOApiEnvironment, grantType and scope null, so sendLoginDataToString throws
		// NullPointerException on an object built this way unless setmSSOApiEnvironment is called
		// first.
		this.email = email;
		this.password = password;
		this.passwordConfirmation = confirmPass;
		this.firstName = firstName;
		this.lastName = lastName;
		this.camLocale = camLocale;
	}

	public SSOEnvironmentBodyAndParams() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	// Returns the same field as getPasswordConfirmation.
	public String getPassword_confirmation() {
		return passwordConfirmation;
	}

	public void setPasswordConfirmation(String passwordConfirmation) {
		this.passwordConfirmation = passwordConfirmation;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public SSOApiEnvironment getmSSOApiEnvironment() {
		return mSSOApiEnvironment;
	}

	public String getOldTemporaryPassword() {
		return oldTemporaryPassword;
	}

	public void setOldTemporaryPassword(String oldTemporaryPassword) {
		this.oldTemporaryPassword = oldTemporaryPassword;
	}

	public void setmSSOApiEnvironment(SSOApiEnvironment mSSOApiEnvironment) {
		this.mSSOApiEnvironment = mSSOApiEnvironment;
	}

	public String getCamLocale() {
		return camLocale;
	}

	public void setCamLocale(String camLocale) {
		this.camLocale = camLocale;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public String getPasswordConfirmation() {
		return passwordConfirmation;
	}

	public String getGrantType() {
		return grantType;
	}

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public SSORegistrationData getSsoRegistrationData() {
		return ssoRegistrationData;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setSsoRegistrationData(SSORegistrationData ssoRegistrationData) {
		this.ssoRegistrationData = ssoRegistrationData;
	}

	/**
	 * JSON sample:
	 * <p>
	 * {
	 * "email": "newuser@example.com",
	 * "password": "secretPassword",
	 * "password_confirmation": "secretPassword",
	 * "first_name": "first",
	 * "last_name": "last",
	 * "cam_locale":"en-us"
	 * }
	 *
	 * @return JSON as String
	 */
	public String toJSONString() {
		// org.json drops a key whose value is null, so unset fields are left out of the body
		// rather than sent as JSON null.
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("email", email);
			requestObj.put("password", password);
			requestObj.put("password_confirmation", passwordConfirmation);
			requestObj.put("first_name", firstName);
			requestObj.put("last_name", lastName);
			requestObj.put("cam_locale", camLocale);
		} catch (JSONException e) {
			//must catch exception
		}
		// If a put throws, the keys added before it are still returned.
		return requestObj.toString();
	}

	/**
	 * JSON sample:
	 * <p>
	 * {
	 * "password": "old_temporary_password",
	 * "new_password": "safe_password",
	 * "new_password_confirmation": "safe_password"
	 * }
	 *
	 * @return JSON as String
	 */
	public String changePasswordToJSONString() {
		JSONObject requestObj = new JSONObject();
		try {
			// The old temporary password goes under "password" while the password field carries
			// the new one, so oldTemporaryPassword must be set separately.
			requestObj.put("password", oldTemporaryPassword);
			requestObj.put("new_password", password);
			requestObj.put("new_password_confirmation", passwordConfirmation);
		} catch (JSONException e) {
			//must catch exception
		}
		return requestObj.toString();
	}


	/**
	 * JSON sample:
	 * <p>
	 * {
	 * "activate_user": true,
	 * "activation_code": "XXXXXXX"
	 * }
	 *
	 * @return JSON as String
	 */
	public String activateUserToJSONString() {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("activate_user", true);
			requestObj.put("activation_code", activationCode);
		} catch (JSONException e) {
			//must catch exception
		}
		return requestObj.toString();
	}


	/**
	 * JSON sample:
	 * <p>
	 * {
	 * "send_new_activation": true
	 * }
	 *
	 * @return JSON as String
	 */
	public String sendNewActivationToJsonString() {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("send_new_activation", true);
		} catch (JSONException e) {
			//must catch exception
		}
		return requestObj.toString();
	}

	/**
	 * login request body in the format : x-www-form-urlencoded
	 * <p>
	 * Body parameters:
	 * client_id = [clientID]
	 * client_secret = [clientSecret]
	 * grant_type = [grantType]
	 * username = [email]
	 * password = [password]
	 * scope = [scope]
	 *
	 * @return request body as String
	 */
	public String sendLoginDataToString() {
		// Parameters are joined with '&' in this fixed order, and getmSSOApiEnvironment() must be
		// non-null or this throws NullPointerException.
		return "client_id=" + formEncode(getmSSOApiEnvironment().getClientId()) +
				"&client_secret=" + formEncode(getmSSOApiEnvironment().getClientSecret()) +
				"&grant_type=" + formEncode(getGrantType()) +
				"&username=" + formEncode(getEmail()) +
				"&password=" + formEncode(getPassword()) +
				"&scope=" + formEncode(getScope());
	}

	// Encodes a form value so that characters such as '&' or '=' cannot break the body
	private static String formEncode(String value) {
		// A null value becomes the text null, the same text plain string concatenation would give.
		if (value == null) {
			return "null";
		}
		try {
			// Form encoding turns spaces into '+' and reserved characters into percent escapes,
			// e.g. "a b&c=d" becomes "a+b%26c%3Dd".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this unencoded fallback is not reached in
			// practice.
			return value;
		}
	}

	// Body for a locale-only update; a null camLocale yields an empty object.
	public String sendLocaleToJsonString() {
		JSONObject requestObj = new JSONObject();
		try {
			requestObj.put("cam_locale", camLocale);
		} catch (JSONException e) {
			//must catch exception
		}
		return requestObj.toString();
	}


}
