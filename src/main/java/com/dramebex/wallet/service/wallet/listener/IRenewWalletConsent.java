/*
 * Callback for renewing wallet consent; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IRenewWalletConsent extends IResultListener{
	void onComplete();
}
