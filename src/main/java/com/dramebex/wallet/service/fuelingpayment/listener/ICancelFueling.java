/*
 * Callback for fueling cancellation; onComplete takes no result data.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface ICancelFueling extends IResultListener{
	void onComplete();
}
