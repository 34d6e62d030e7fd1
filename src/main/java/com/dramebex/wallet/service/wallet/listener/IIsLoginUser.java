/*
 * Callback for a login state check, delivering the LoginInfo result object.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.type.IResultListener;

public interface IIsLoginUser extends IResultListener {
	void onComplete(LoginInfo userInfo);
}
