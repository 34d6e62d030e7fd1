package com.telnono.motoristphoenix.model.chinaloyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.AesCipherUtils;

import app.log.HashUtil;

/**
 * Defines the loyalty user session
 *
 */
@DatabaseTable
public class LoyaltyUserSession
{
	/**
	 * The id as primary key
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * The loyaltyId
	 */
	@SerializedName("loyaltyId")
	@DatabaseField
	private String loyaltyId;

	/**
	 * The retailer id
	 */
	@SerializedName("retailerId")
	@DatabaseField
	private String retailerId;

	/**
	 * The token
	 */
	@SerializedName("token")
	@DatabaseField
	private String token;

	/**
	 * The total point
	 */
	@SerializedName("totalPoint")
	@DatabaseField
	private String totalPoint;

	/**
	 * The last transaction
	 */
	@SerializedName("lastTransaction")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LoyaltyUserSessionLastTransaction lastTransaction;

	/**
	 * The last transaction
	 */
	public LoyaltyUserSessionLastTransaction getLastTransaction()
	{
		// lastTransaction is a foreign field with auto refresh, so loading a session also loads
		// its linked row. With auto create, saving a session inserts the transaction if it has not
		// been stored yet.
		return lastTransaction;
	}

	/**
	 * The loyalty id
	 */
	public String getLoyaltyId()
	{
		return loyaltyId;
	}

	/**
	 * The raw token
	 */
	public String getRawToken()
	{
		// This returns the stored form, which is the encrypted value that getToken decrypts.
		return token;
	}

	/**
	 * The retailer id
	 */
	public String getRetailerId()
	{
		return retailerId;
	}

	/**
	 * The token
	 */
	public String getToken()
	{
		// The key is derived on every call as the SHA-1 hash of a fixed string, so the value
		// stored by setToken must be encrypted with the same key.
		String magicTalkHashKey = HashUtil.sha1("<TOKEN_KEY>");
		return AesCipherUtils.decrypt(magicTalkHashKey, token);
	}

	/**
	 * The total point
	 */
	public String getTotalPoint()
	{
		return totalPoint;
	}

	/**
	 * Sets the loyalty id
	 *
	 * @param loyaltyId The loyalty id
	 */
	public void setLoyaltyId(String loyaltyId)
	{
		this.loyaltyId = loyaltyId;
	}

	/**
	 * The retailer id
	 *
	 * @param retailerId The retailer id
	 */
	public void setRetailerId(String retailerId)
	{
		this.retailerId = retailerId;
	}

	/**
	 * Sets the token
	 *
	 * @param token The token
	 */
	public void setToken(String token)
	{
		// The value is stored as given, with no encryption applied here.
		this.token = token;
	}

	/**
	 * Sets the total point
	 *
	 * @param totalPoint The totla point
	 */
	public void setTotalPoint(String totalPoint)
	{
		this.totalPoint = totalPoint;
	}
}
