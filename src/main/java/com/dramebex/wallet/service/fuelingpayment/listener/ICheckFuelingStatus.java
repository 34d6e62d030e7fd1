/*
 * Callback for a fueling status check, delivering status, preAuthId and TransactionDetails
 * together.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.type.IResultListener;

public interface ICheckFuelingStatus extends IResultListener{
	void onComplete(String status, String preAuthId, TransactionDetails details);
}
