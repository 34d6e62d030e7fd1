/*
 * Callback for fueling preparation; onComplete receives the resulting preAuthId String.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IPrepareFueling extends IResultListener{
	void onComplete(String preAuthId);
}
