/*
 * Callback for reporting a social event; onComplete carries no data.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IReportSocialEvent extends IResultListener{
	void onComplete();
}
