/*
 * Callback for a wallet terms request; onComplete receives the result URI.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetWalletTnc extends IResultListener {
	void onComplete(String resultUri);
}
