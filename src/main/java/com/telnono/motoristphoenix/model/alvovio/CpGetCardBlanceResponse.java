package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * The get card balance response
 *
 */
public class CpGetCardBlanceResponse extends CpErrorResponse
{

	/**
	 * Account status
	 */
	@SerializedName("AccountStatus")
	String AccountStatus;

	/**
	 * Action code
	 */
	@SerializedName("ActionCode")
	String ActionCode;

	/**
	 * Balance
	 */
	@SerializedName("BalanceAmount")
	CpGetBalanceAmountResponse BalanceAmount;

	/**
	 * Result
	 */
	@SerializedName("Result")
	String Result;

	/**
	 * @return Account status
	 */
	public String getAccountStatus()
	{
		return AccountStatus;
	}

	/**
	 * @return Action code
	 */
	public String getActionCode()
	{
		return ActionCode;
	}

	/**
	 * @return Balance
	 */
	public CpGetBalanceAmountResponse getBalanceAmount()
	{
		// The nested object reuses CpGetBalanceAmountResponse, so it also carries the inherited
		// error fields. It is null when the key is absent.
		return BalanceAmount;
	}

	/**
	 * @return Result
	 */
	public String getResult()
	{
		// The result is a raw string, and this class does not interpret it.
		return Result;
	}
}
