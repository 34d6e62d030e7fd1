package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * The get balance amount response
 *
 */
public class CpGetBalanceAmountResponse extends CpErrorResponse
{

	/**
	 * Account type
	 */
	@SerializedName("AccountType")
	String AccountType;

	/**
	 * Amount type
	 */
	@SerializedName("AmountType")
	String AmountType;

	/**
	 * Balance
	 */
	@SerializedName("Balance")
	double Balance;

	/**
	 * Currency code
	 */
	@SerializedName("CurrencyCode")
	String CurrencyCode;

	/**
	 * Debit credit
	 */
	@SerializedName("DebitCredit")
	String DebitCredit;

	/**
	 * @return Account type
	 */
	public String getAccountType()
	{
		// The JSON keys are capitalised and must match exactly. The field names reuse those keys,
		// which is why the setters can assign them without "this".
		return AccountType;
	}

	/**
	 * @return Amount type
	 */
	public String getAmountType()
	{
		return AmountType;
	}

	/**
	 * @return Balance
	 */
	public double getBalance()
	{
		// A missing Balance reads as 0.0, which cannot be told apart from a real zero balance.
		return Balance;
	}

	/**
	 * @return Currency code
	 */
	public String getCurrencyCode()
	{
		// The currency code is kept as a string, and nothing here checks it against a list of
		// codes.
		return CurrencyCode;
	}

	/**
	 * @return Debit credit
	 */
	public String getDebitCredit()
	{
		return DebitCredit;
	}

	/**
	 * @param accountType Account type
	 */
	public void setAccountType(String accountType)
	{
		AccountType = accountType;
	}

	/**
	 * @param amountType Amount type
	 */
	public void setAmountType(String amountType)
	{
		AmountType = amountType;
	}

	/**
	 * @param balance Balance
	 */
	public void setBalance(double balance)
	{
		Balance = balance;
	}

	/**
	 * @param currencyCode Currency code
	 */
	public void setCurrencyCode(String currencyCode)
	{
		CurrencyCode = currencyCode;
	}

	/**
	 * @param debitCredit Debit credit
	 */
	public void setDebitCredit(String debitCredit)
	{
		DebitCredit = debitCredit;
	}
}
