package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/*
 * Model for access request.
 */
public class CpGetAuthorizationCodeResponse extends CpErrorResponse
{
	/**
	 * Authorization code
	 */
	@SerializedName("authorizationCode")
	String authorizationCode;

	/**
	 * Stat
	 */
	@SerializedName("stat")
	double stat;

	/**
	 * @return the authorizationCode
	 */
	public String getAuthorizationCode()
	{
		return authorizationCode;
	}

	/**
	 * @return the stat
	 */
	public double getStat()
	{
		// A response without the stat key leaves this at 0.0.
		return stat;
	}

	/**
	 * @param authorizationCode authorizationCode
	 */
	public void setAuthorizationCode(String authorizationCode)
	{
		this.authorizationCode = authorizationCode;
	}

	/**
	 * @param stat stat
	 */
	public void setStat(double stat)
	{
		this.stat = stat;
	}
}
