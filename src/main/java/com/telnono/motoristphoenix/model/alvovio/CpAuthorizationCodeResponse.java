package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/*
 * Model of the authorization code response.
 *
 */
public class CpAuthorizationCodeResponse extends CpErrorResponse
{
	/**
	 * Result
	 */
	@SerializedName("result")
	CpGetAuthorizationCodeResponse AuthorizationCode;

	/**
	 * Error
	 */
	@SerializedName("error")
	String error;

	/**
	 * ErrorCode
	 */
	@SerializedName("code")
	String errorCode;


	/**
	 * @return CpUserinfor bean
	 */
	public CpGetAuthorizationCodeResponse getCpUserInfo()
	{
		// This returns the object found under the "result" key.
		return AuthorizationCode;
	}

	/**
	 * @return String
	 */
	public String getError()
	{
		return error;
	}

	/**
	 * @return String
	 */
	@Override
	public String getErrorCode()
	{
		// This overrides the inherited getter, so the error code comes from this response's "code"
		// key.
		return errorCode;
	}

	/**
	 * @param cpUserinfo cpUserinfo
	 */
	public void setCpUserInfo(CpGetAuthorizationCodeResponse cpUserinfo)
	{
		this.AuthorizationCode = cpUserinfo;
	}
}
