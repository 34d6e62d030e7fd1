/*
 * Callback for payment registration; onComplete receives the registered PaymentUser.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.service.fuelingpayment.type.PaymentUser;
import com.dramebex.wallet.type.IResultListener;

public interface IRegisterPayment extends IResultListener{
	void onComplete(PaymentUser paymentUser);
}
