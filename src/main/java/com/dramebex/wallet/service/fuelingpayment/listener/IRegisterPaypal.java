/*
 * Callback for PayPal registration; onComplete receives the resulting PaypalUser.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.service.fuelingpayment.type.PaypalUser;
import com.dramebex.wallet.type.IResultListener;

public interface IRegisterPaypal extends IResultListener{
	void onComplete(PaypalUser paypalResult);
}
