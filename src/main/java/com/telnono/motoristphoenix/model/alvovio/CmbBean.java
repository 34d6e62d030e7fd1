/*
 * Holds a CMB response parsed by Gson. Each field is filled from the JSON key named in its
 * SerializedName annotation, and the class adds read-only getters on top of the error fields it
 * inherits from CpErrorResponse. Every value, including amount and the dates, stays a string.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * The CMB response
 */
public class CmbBean extends CpErrorResponse
{
	/**
	 * Kept as a string, so any numeric parsing or unit conversion is left to the caller.
	 */
	@SerializedName("amount")
	String amount;

	@SerializedName("branchNo")
	String branchNo;

	@SerializedName("charset")
	String charset;

	@SerializedName("date")
	String date;

	@SerializedName("dateTime")
	String dateTime;

	@SerializedName("merchantNo")
	String merchantNo;

	@SerializedName("orderNo")
	String orderNo;

	@SerializedName("payNoticePara")
	String payNoticePara;

	@SerializedName("payNoticeUrl")
	String payNoticeUrl;

	@SerializedName("returnUrl")
	String returnUrl;

	/**
	 * Returned exactly as received; nothing in this class checks it against the other fields.
	 */
	@SerializedName("sign")
	String sign;

	@SerializedName("signType")
	String signType;

	@SerializedName("tenderCode")
	String tenderCode;

	@SerializedName("tenderSubCode")
	String tenderSubCode;

	@SerializedName("transactionId")
	String transactionId;

	@SerializedName("version")
	String version;

	/**
	 * Each getter returns null for a key absent from the JSON, since no field has a default value.
	 */
	public String getAmount()
	{
		return amount;
	}

	public String getBranchNo()
	{
		return branchNo;
	}

	public String getCharset()
	{
		return charset;
	}

	public String getDate()
	{
		return date;
	}

	public String getDateTime()
	{
		return dateTime;
	}

	public String getMerchantNo()
	{
		return merchantNo;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public String getPayNoticePara()
	{
		return payNoticePara;
	}

	public String getPayNoticeUrl()
	{
		return payNoticeUrl;
	}

	public String getReturnUrl()
	{
		return returnUrl;
	}

	public String getSign()
	{
		return sign;
	}

	public String getSignType()
	{
		return signType;
	}

	public String getTenderCode()
	{
		return tenderCode;
	}

	public String getTenderSubCode()
	{
		return tenderSubCode;
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	public String getVersion()
	{
		return version;
	}
}
