/*
 * Callback whose onComplete receives the available payment types as int codes.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetAvailablePaymentTypes extends IResultListener{
	void onComplete(int[] availablePaymentTypes);
}
