/*
 * Callback for a service terms request; onComplete receives the result URI.
 */
package com.dramebex.wallet.service.spservice.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetServiceTnC extends IResultListener {

	void onComplete(String resultUri);
}
