package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.async.callback.BaseCallback;

/**
 * A callback whose result type is left open.
 */
public abstract class DefaultCallback extends BaseCallback<Object> {
}
