package com.cynovia.mgcommon.callback.listener;

import callback.TaskCallback;
import error.ApiError;

/**
 * Gets the result of a database operation in onSuccess; start, failure and finish are optional.
 */
public interface DbListener<T> extends TaskCallback<T> {

    void onSuccess(T result);

    @Override
    default void onDatabaseSuccess(T result) {
        onSuccess(result);
    }

    @Override
    default void onStart() {
    }

    @Override
    default void onFailure(ApiError error) {
    }

    @Override
    default void onFinish() {
    }
}
