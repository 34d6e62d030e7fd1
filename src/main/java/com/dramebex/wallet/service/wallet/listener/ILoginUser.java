/*
 * Callback for user login; onComplete signals success without data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface ILoginUser extends IResultListener {
	void onComplete();
}
