package com.telnono.motoristphoenix.model.chinaloyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user session last transaction
 *
 */
@DatabaseTable
public class LoyaltyUserSessionLastTransaction
{
	/**
	 * The fuel amount
	 */
	@SerializedName("fuelAmount")
	@DatabaseField
	private String fuelAmount;

	/**
	 * The id as primary key
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * The total price
	 */
	@SerializedName("totalPrice")
	@DatabaseField
	private String totalPrice;

	/**
	 * The transaction date
	 */
	@SerializedName("transactionDate")
	@DatabaseField
	private String transactionDate;

	/**
	 * Fuel amount
	 */
	public String getFuelAmount()
	{
		// All values are kept as the strings received, with no parsing. There are no setters, so
		// only Gson or OrmLite fill these fields.
		return fuelAmount;
	}

	/**
	 * Total price
	 */
	public String getTotalPrice()
	{
		return totalPrice;
	}

	/**
	 * Transaction date
	 */
	public String getTransactionDate()
	{
		return transactionDate;
	}
}
