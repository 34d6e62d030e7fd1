/*
 * Callback for a service sync; onComplete receives the services as an SpMyService array.
 */
package com.dramebex.wallet.service.spservice.listener;

import com.dramebex.wallet.service.spservice.type.SpMyService;
import com.dramebex.wallet.type.IResultListener;

public interface ISyncMyService extends IResultListener {

	void onComplete(SpMyService[] services);
	
}
