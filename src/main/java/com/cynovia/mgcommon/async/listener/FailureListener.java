package com.cynovia.mgcommon.async.listener;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

/**
 * A listener that can be told of a failure (see ListenerUtil.fail).
 */
public interface FailureListener extends LifecycleListener {
}
