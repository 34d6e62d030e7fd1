/*
 * Callback for adding a service; onComplete signals success without data.
 */
package com.dramebex.wallet.service.spservice.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IAddMyService extends IResultListener{
	void onComplete();
}
