/*
 * Callback for verifying a security answer; onComplete receives a String array.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IVerifySecurityAnswer extends IResultListener {
	void onComplete(String[] token);
}
