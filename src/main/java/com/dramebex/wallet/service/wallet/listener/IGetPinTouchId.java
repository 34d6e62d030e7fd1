/*
 * Callback for reading the stored PIN; onComplete receives it as a String.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetPinTouchId extends IResultListener {
	void onComplete(String pin);
}
