/*
 * Callback for a wallet PIN reset; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IResetWalletPin extends IResultListener{
	void onComplete();
}
