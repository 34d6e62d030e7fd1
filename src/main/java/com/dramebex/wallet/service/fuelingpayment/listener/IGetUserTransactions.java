/*
 * Callback for a user transaction list, delivering results as a UserTransaction array.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.dramebex.wallet.type.IResultListener;

public interface IGetUserTransactions extends IResultListener{
	void onComplete(UserTransaction[] transactions);
}
