/*
 * Callback for a wallet PIN change, adding an onError variant that takes an int code and
 * RetryInfo.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.IResultListener;

public interface IChangeWalletPin extends IResultListener{
	void onComplete();
	void onError(int errorCode, RetryInfo retryInfo);
}
