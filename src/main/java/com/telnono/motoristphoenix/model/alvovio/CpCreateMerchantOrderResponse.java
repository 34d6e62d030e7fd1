package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the repsonse of the create merchant order API.
 */
public class CpCreateMerchantOrderResponse extends CpErrorResponse
{
	/**
	 * The appId
	 */
	@SerializedName("appId")
	String appId;

	/**
	 * The body
	 */
	@SerializedName("body")
	String body;

	/**
	 * The invoice info
	 */
	@SerializedName("invoice_info")
	String invoiceInfo;

	/**
	 * The nonce string
	 */
	@SerializedName("noncestr")
	String nonceStr;

	/**
	 * The notify url
	 */
	@SerializedName("notifyUrl")
	String notifyUrl;

	/**
	 * The out trade no
	 */
	@SerializedName("outTradeNo")
	String outTradeNo;

	/**
	 * The out trade timeout
	 */
	@SerializedName("outTradeTimeout")
	int outTradeTimeout;

	/**
	 * The partner id
	 */
	@SerializedName("partnerid")
	String partnerId;

	/**
	 * The prepay id
	 */
	@SerializedName("prepayid")
	String prepayId;

	/**
	 * The sign
	 */
	@SerializedName("sign")
	String sign;

	/**
	 * The sign type
	 */
	@SerializedName("signType")
	String signType;


	/**
	 * The subject
	 */
	@SerializedName("subject")
	String subject;

	/**
	 * The sys id
	 */
	@SerializedName("sysServiceProviderId")
	String sysServiceProviderId;

	/**
	 * The timestamp
	 */
	@SerializedName("timestamp")
	String timestamp;

	/**
	 * The tn
	 */
	@SerializedName("tn")
	String tn;

	/**
	 * The amount discounted
	 */
	@SerializedName("totalRebateAmount")
	int totalRebateAmount;

	/**
	 * @return The app id
	 */
	public String getAppId()
	{
		// Every value is exactly what Gson read, and keys that are absent leave the String fields
		// null.
		return appId;
	}

	/**
	 * @return The body
	 */
	public String getBody()
	{
		return body;
	}

	/**
	 * @return The invoice info
	 */
	public String getInvoiceInfo()
	{
		return invoiceInfo;
	}

	/**
	 * @return The nonce string
	 */
	public String getNonceStr()
	{
		return nonceStr;
	}

	/**
	 * @return The notify uri
	 */
	public String getNotifyUrl()
	{
		return notifyUrl;
	}

	/**
	 * @return The out trade number
	 */
	public String getOutTradeNo()
	{
		return outTradeNo;
	}

	/**
	 * @return The time it will expire
	 */
	public int getOutTradeTimeout()
	{
		// This is an int field, so a response without outTradeTimeout reads as 0.
		return outTradeTimeout;
	}

	/**
	 * @return The partner id
	 */
	public String getPartnerId()
	{
		return partnerId;
	}

	/**
	 * @return The prepay id
	 */
	public String getPrepayId()
	{
		return prepayId;
	}

	/**
	 * @return The sign
	 */
	public String getSign()
	{
		// The sign and signType are returned as received, and nothing in this class verifies them.
		return sign;
	}

	/**
	 * @return The sign type
	 */
	public String getSignType()
	{
		return signType;
	}

	/**
	 * @return The subject
	 */
	public String getSubject()
	{
		return subject;
	}

	/**
	 * @return The sys service provider id
	 */
	public String getSysServiceProviderId()
	{
		return sysServiceProviderId;
	}

	/**
	 * @return The timestamp
	 */
	public String getTimestamp()
	{
		return timestamp;
	}

	/**
	 * @return The tn
	 */
	public String getTn()
	{
		// The tn value is passed through unchanged.
		return tn;
	}

	/**
	 * @return The total amount discounted
	 */
	public double getTotalRebateAmount()
	{
		//the total is in cents, we must remove 2 decimals from it
		return (double) this.totalRebateAmount / 100;
	}
}
