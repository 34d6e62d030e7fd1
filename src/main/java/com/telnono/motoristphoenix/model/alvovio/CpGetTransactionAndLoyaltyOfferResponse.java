/*
 * Gson-mapped reply to a transaction and loyalty offer lookup. Beside the error fields it
 * inherits, it carries the transaction id, goods items, product, volume, unit, total, promotions
 * and a card balance. It exposes them through getters only, so values come solely from
 * deserialization.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CpGetTransactionAndLoyaltyOfferResponse extends CpErrorResponse {

	@SerializedName("transactionId")
	String transactionId;

	@SerializedName("goodsItems")
	List<CpGoodsItems> goodsItems;

	@SerializedName("productName")
	String productName;

	@SerializedName("volumnQuantity")
	double volumnQuantity;

	@SerializedName("unitOfMeasureName")
	String unitOfMeasurement;

	@SerializedName("transactionTotalAmount")
	double transactionTotalAmount;

	@SerializedName("promotions")
	CpPromotions promotions;

	@SerializedName("cardBalance")
	CpGetCardBlanceResponse cardBalance;

	public CpGetCardBlanceResponse getCardBalance() {
		return cardBalance;
	}

	public List<CpGoodsItems> getGoodsItems() {
		return goodsItems;
	}

	public String getProductName() {
		return productName;
	}

	public CpPromotions getPromotions() {
		return promotions;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public double getTransactionTotalAmount() {
		// The stored total is divided by 100 on each read, so a parsed 1250 is returned as 12.5;
		// do not scale it again.
		return transactionTotalAmount / 100;
	}

	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public double getVolumnQuantity() {
		return volumnQuantity;
	}
}
