/*
 * Decorates a LifecycleListener. Each callback is forwarded to the wrapped listener through
 * ListenerDispatcher, and onStart also records the start time. A Throwable captured at
 * construction lets getReason name the call site that created the listener.
 */
package com.cynovia.mgcommon.core.listener;

import android.annotation.SuppressLint;

import app.log.ListenerDispatcher;
import error.ApiError;

public class LoggingListener implements LifecycleListener {
	protected LifecycleListener	_listener;

	public final Throwable initThrowable;
	
	@SuppressLint("UseValueOf")
	public LoggingListener(LifecycleListener listener) {
		this._listener = listener;
		// Never thrown; it only snapshots the stack at construction so getReason can find the
		// creator's frame later.
		initThrowable = new Throwable();
	}
	
	private static StackTraceElement getStackTraceElement(Throwable th,
			String shouldInclude, String shouldExclude) {
		StackTraceElement stacktrace = null;
		int j = 0;
		// Takes the first frame that either contains shouldInclude or lacks shouldExclude; a null
		// argument disables its test. For example, with shouldExclude "LoggingListener" the
		// constructor's own frame is skipped and its caller is returned. If no frame qualifies,
		// frame 2 is used.
		while (j < th.getStackTrace().length) {
			StackTraceElement ste = th.getStackTrace()[j];
			if ((shouldInclude != null && ste.toString().contains(shouldInclude))
					|| (shouldExclude != null && !ste.toString().contains(shouldExclude))) {
				stacktrace = ste;
				break;
			}
			j++;
		}
		if (stacktrace == null)
			stacktrace = th.getStackTrace()[2];
		return stacktrace;
	}
	
	public final String getReason(String shouldInclude, String shouldExclude) {
		if (initThrowable != null) {
			StackTraceElement stacktrace = getStackTraceElement(initThrowable,
					shouldInclude, shouldExclude);
			String className = "";

			try {
				className = Class.forName(stacktrace.getClassName())
						.getSimpleName();
			} catch (Exception e) {
			}

			// Used when the class can't be loaded: "a.b.Foo" becomes "Foo" and the result is
			// "Foo.run(L42)".
			if (className.length() == 0) {
				className = stacktrace.getClassName();
				int index = className.lastIndexOf(".");
				if (index != -1) {
					className = className.substring(index + 1);
				}
			}

			className += "." + stacktrace.getMethodName() + "(L"
					+ stacktrace.getLineNumber() + ")";
			return className;
		}
		return "";
	}

	long startTime = 0;

	@Override
	public void onStart() {
		ListenerDispatcher.notifyStart(_listener);
		// Set after the dispatch, so time spent in the wrapped onStart is not counted.
		// getStartTime returns 0 until onStart runs.
		startTime = System.currentTimeMillis();
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	@Override
	public void onFailure(ApiError error) {
		ListenerDispatcher.notifyFailure(_listener, error);
	}

	@Override
	public void onFinish() {
		ListenerDispatcher.notifyFinish(_listener);
	}
}
