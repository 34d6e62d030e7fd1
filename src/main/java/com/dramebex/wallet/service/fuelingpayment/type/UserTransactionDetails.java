/*
 * Holds the full details of one user transaction and is mostly read-only: the class assigns no
 * field itself, and only the total amount has a setter.
 */
package com.dramebex.wallet.service.fuelingpayment.type;

import java.util.Date;

/**
 * The full details of one of the user's transactions, including VAT. Amounts and the tax rate are
 * decimal strings; a null discount means no discount.
 */
public class UserTransactionDetails {

	private String productId;
	private Date timestamp;
	private String siteName;
	private String siteAddress;
	private String productDescription;
	private String volumeQty;
	private String unitOfMeasure;
	private String currency;
	private String totalAmount;
	private String totalDiscount;
	/**
	 * Kept as text like the amounts; nothing in the class relates it to netAmount or taxAmount or
	 * checks that they agree.
	 */
	private String taxRate;
	private String netAmount;
	private String taxAmount;

	public String getProductId() {
		return productId;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSiteAddress() {
		return siteAddress;
	}

	public String getProductDescription() {
		return productDescription;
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

	/**
	 * The only mutable field: it stores the string as given, with no check that it is a decimal,
	 * and leaves netAmount, taxAmount and totalDiscount as they were, so nothing here keeps them
	 * in step.
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public String getNetAmount() {
		return netAmount;
	}

	public String getTaxAmount() {
		return taxAmount;
	}
}
