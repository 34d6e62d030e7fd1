package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.message.PrintMessages;

/**
 * Represents a finalize transaction response
 *
 */
public class CpFinalizeTransactionResponse extends CpErrorResponse
{
	/**
	 * The out trade no.
	 */
	@SerializedName("outTradeNo")
	String outTradeNo;

	/**
	 * Print messages object.
	 * Contains stuff to print in receipt.
	 */
	@SerializedName("PrintMessages")
	PrintMessages PrintMessages;

	/**
	 * The promotions, if any
	 */
	@SerializedName("promotions")
	CpPromotions promotions;

	/**
	 * The total value discounted as promotion
	 */
	@SerializedName("totalRebateAmount")
	int totalRebateAmount;

	/**
	 * The transaction it
	 */
	@SerializedName("transactionId")
	String transactionId;

	/**
	 * The tender promotion.
	 */
	@SerializedName("tenderPromotion")
	String tenderPromotion = "0";

	/**
	 * @return out trade number
	 */
	public String getOutTradeNo()
	{
		return outTradeNo;
	}

	/**
	 * The print messages object
	 *
	 * @return print messages
	 */
	public PrintMessages getPrintMessages()
	{
		// The field shares its name with its type, and it is read from the capitalised
		// "PrintMessages" key.
		return PrintMessages;
	}

	/**
	 * @return The promotions, if any
	 */
	public CpPromotions getPromotions()
	{
		// This returns null when the response has no promotions key.
		return promotions;
	}

	/**
	 * @return The tender promotion.
	 */
	public String getTenderPromotion()
	{
		// The value stays "0" when the key is absent, but an explicit JSON null overwrites it with
		// null.
		return tenderPromotion;
	}

	/**
	 * @return The total amount discounted in the transaction (if any of course)
	 */
	public double getTotalRebateAmount()
	{
		//the total is in cents, we must remove 2 decimals from it
		return (double) this.totalRebateAmount / 100;
	}

	/**
	 * @return The transaction id
	 */
	public String getTransactionId()
	{
		// The value is null when the response has no transactionId key.
		return transactionId;
	}

	/**
	 * @param outTradeNo The out trade number
	 */
	public void setOutTradeNo(String outTradeNo)
	{
		this.outTradeNo = outTradeNo;
	}

	/**
	 * @param tenderPromotion The tender promotion
	 */
	public void setTenderPromotion(String tenderPromotion)
	{
		this.tenderPromotion = tenderPromotion;
	}
}
