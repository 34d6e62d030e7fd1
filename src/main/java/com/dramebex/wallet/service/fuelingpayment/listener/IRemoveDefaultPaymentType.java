/*
 * Callback for removing the default payment type; onComplete carries no data.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IRemoveDefaultPaymentType extends IResultListener{
	void onComplete();
}
