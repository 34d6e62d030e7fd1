package com.dramebex.wallet.service.fuelingpayment.type;

/**
 * One product line of a fueling transaction. Quantities are decimal strings.
 */
public class ProductDetails {

	private String productDescription;
	private String volumeQuantity;
	private String unitOfMeasure;

	public String getProductDescription() {
		return productDescription;
	}

	public String getVolumeQuantity() {
		return volumeQuantity;
	}

	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}
}
