/*
 * Callback for a PayPal update; onComplete signals success without data.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IUpdatePaypal extends IResultListener{
	void onComplete();
}
