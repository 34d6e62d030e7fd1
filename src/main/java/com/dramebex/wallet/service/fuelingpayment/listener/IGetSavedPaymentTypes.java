/*
 * Callback whose onComplete receives the saved payment types as int codes.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetSavedPaymentTypes extends IResultListener{
	void onComplete(int[] savedPaymentTypes);
}
