/*
 * Callbacks for an operation's start, its failure with an ApiError, and its end.
 */
package com.cynovia.mgcommon.core.listener;

import error.ApiError;

public interface LifecycleListener {
	public void onStart();
	public void onFailure(ApiError error);
	public void onFinish();
}
