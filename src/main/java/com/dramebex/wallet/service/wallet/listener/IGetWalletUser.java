/*
 * Callback for a wallet user lookup; onComplete receives one WalletUser.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.IResultListener;

public interface IGetWalletUser extends IResultListener {
	void onComplete(WalletUser walletUser);
}
