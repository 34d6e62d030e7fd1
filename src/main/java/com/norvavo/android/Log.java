package com.norvavo.android;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.LogModel;

/**
 * Drop-in for android.util.Log: the line goes to logcat and, once the SDK runs, into the session.
 */
public final class Log {

    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
        if (DaggerInjector.isReady()) {
            DaggerInjector.get().getSession().put(new LogModel("I", tag, message));
        }
    }
}
