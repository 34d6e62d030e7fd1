/*
 * Callback delivering the default payment scope and type as int codes.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetDefaultPaymentType extends IResultListener{
	void onComplete(int paymentScope, int paymentType);
}
