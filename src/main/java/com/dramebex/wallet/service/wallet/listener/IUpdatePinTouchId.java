/*
 * Callback for updating the stored PIN; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IUpdatePinTouchId extends IResultListener {
	void onComplete();
}
