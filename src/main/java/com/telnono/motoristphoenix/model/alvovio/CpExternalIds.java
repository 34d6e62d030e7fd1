package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the external ids for loyalty
 *
 */
public class CpExternalIds
{

	/**
	 * The b2c account number
	 */
	@SerializedName("b2cAccountNumber")
	String b2cAccountNumber;

	/**
	 * The loyalty id
	 */
	@SerializedName("loyaltyId")
	String loyaltyId;

	/**
	 * The fields are null until they are set or filled from the "b2cAccountNumber" and "loyaltyId"
	 * keys.
	 */
	public String getB2cAccountNumber()
	{
		return b2cAccountNumber;
	}

	public String getLoyaltyId()
	{
		return loyaltyId;
	}

	public void setB2cAccountNumber(String b2cAccountNumber)
	{
		this.b2cAccountNumber = b2cAccountNumber;
	}

	public void setLoyaltyId(String loyaltyId)
	{
		this.loyaltyId = loyaltyId;
	}
}
