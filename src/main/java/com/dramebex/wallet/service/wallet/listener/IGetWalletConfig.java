/*
 * Callback for a wallet config request; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetWalletConfig extends IResultListener{
	void onComplete();
}
