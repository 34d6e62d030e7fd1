/*
 * Callback for a username change; onComplete receives the usernames as a String array.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IChangeUsername extends IResultListener{
	void onComplete(String[] usernames);
}
