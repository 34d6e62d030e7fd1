/*
 * Callback for an email registration check, delivering a boolean result.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IIsEmailRegistered extends IResultListener {
	void onComplete(boolean isRegistered);
}
