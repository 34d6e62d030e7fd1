/*
 * Callback for loading user preferences, delivered as a UserPref array.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.service.wallet.type.UserPref;
import com.dramebex.wallet.type.IResultListener;

public interface IGetUserPrefList extends IResultListener{
	void onComplete(UserPref[] userPrefs);
}
