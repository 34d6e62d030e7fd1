/*
 * Callback for wallet service subscription; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface ISubscribeWalletService extends IResultListener{
	void onComplete();
}
