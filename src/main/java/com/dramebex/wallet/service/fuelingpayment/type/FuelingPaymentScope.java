/*
 * Integer codes for payment scope; -1 means no scope given, the others run 1 to 3.
 */
package com.dramebex.wallet.service.fuelingpayment.type;

public final class FuelingPaymentScope {

	public static final int SCOPE_NOT_SPEFICIED = -1;
	public static final int SCOPE_ACCOUNT = 1;
	public static final int SCOPE_PLATFORM = 2;
	public static final int SCOPE_DEVICE = 3;
	
}
