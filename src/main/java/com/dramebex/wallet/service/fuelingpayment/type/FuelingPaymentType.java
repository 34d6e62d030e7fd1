/*
 * Integer codes for payment type; -1 means none given, the others are 1, 3 and 4.
 */
package com.dramebex.wallet.service.fuelingpayment.type;

public final class FuelingPaymentType {

	public static final int TYPE_NOT_SPECIFIED = -1;
	public static final int PAYPAL_ID = 1;
	public static final int APPLE_ID = 3;
	public static final int ANDROID_ID = 4;
	
}
