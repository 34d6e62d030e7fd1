package com.cynovia.mgcommon.business.callback;

import com.cynovia.mgcommon.core.callback.SimpleCallback;

/**
 * A callback whose result step is named onResult.
 */
public abstract class ResultCallback<T> extends SimpleCallback<T> {
}
