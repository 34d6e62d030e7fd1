package com.cynovia.mgcommon.async.callback;

/**
 * A callback that first gets the cached result, then the fresh one through onSuccess.
 */
public abstract class CachedCallback<T> extends BaseCallback<T> {

    public abstract void onCachedSuccess(T result);
}
