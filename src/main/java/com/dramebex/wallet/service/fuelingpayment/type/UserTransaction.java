/*
 * Holds one entry of the user's transaction list as plain values with getters only.
 */
package com.dramebex.wallet.service.fuelingpayment.type;

import java.util.Date;

/**
 * A summary entry of the user's transaction list. Amounts are decimal strings.
 */
public class UserTransaction {

	/**
	 * The class never assigns its fields and has no setters, so each one stays null until it is
	 * written from outside the class.
	 */
	private String transactionId;
	private Date timestamp;
	private String siteName;
	private String volumeQty;
	private String unitOfMeasure;
	private String currency;
	private String totalAmount;

	public String getTransactionId() {
		return transactionId;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getVolumeQty() {
		return volumeQty;
	}

	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}

	public String getCurrency() {
		return currency;
	}

	public String getTotalAmount() {
		return totalAmount;
	}
}
