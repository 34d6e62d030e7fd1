/*
 * Callback for a single user transaction lookup, delivering one UserTransactionDetails object.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.service.fuelingpayment.type.UserTransactionDetails;
import com.dramebex.wallet.type.IResultListener;

public interface IGetUserTransactionDetails extends IResultListener{
	void onComplete(UserTransactionDetails details);
}
