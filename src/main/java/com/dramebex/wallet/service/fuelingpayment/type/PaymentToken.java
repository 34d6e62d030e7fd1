package com.dramebex.wallet.service.fuelingpayment.type;

/**
 * A payment token handed to the wallet server with a fueling request (Android Pay): the token data,
 * the card network and the card type.
 */
public class PaymentToken {

	private String paymentData;
	private String cardId;
	private String network;
	private String type;

	public PaymentToken(String paymentData, String cardId, String network, String type) {
		this.paymentData = paymentData;
		this.cardId = cardId;
		this.network = network;
		this.type = type;
	}

	public String getPaymentData() {
		return paymentData;
	}

	public void setPaymentData(String paymentData) {
		this.paymentData = paymentData;
	}

	public String getCardId() {
		return cardId;
	}

	public String getNetwork() {
		return network;
	}

	public String getType() {
		return type;
	}
}
