/*
 * Callback for setting the country code; onComplete receives a response code String.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface ISetCountryCode extends IResultListener{
	void onComplete(String responseCode);
}
