package com.dramebex.wallet.service.fuelingpayment.type;

import java.util.Date;

/**
 * The outcome of a fueling session, as reported while checking its status. Amounts are decimal
 * strings; a null discount means no discount.
 */
public class TransactionDetails {

	private String siteName;
	private String siteAddress;
	private Date timeStamp;
	private ProductDetails[] productDetailLines;
	private String currency;
	private String totalAmount;
	private String totalDiscount;

	public String getSiteName() {
		return siteName;
	}

	public String getSiteAddress() {
		return siteAddress;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public ProductDetails[] getProductDetailLines() {
		return productDetailLines;
	}

	public String getCurrency() {
		return currency;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}
}
