package com.dramebex.cwp.api.util;

import app.log.Logger;

/**
 * The wallet library's log, handed on to the app's Logger.
 */
public final class OSLog {

	public static final boolean ENABLE_LOG = true;

	public static void i(String tag, String msg) {
		Logger.logInfo(tag, msg);
	}

	public static void e(String tag, String msg) {
		Logger.logError(tag, msg);
	}

	public static void e(String tag, String msg, Exception e) {
		Logger.logException(tag, msg, e);
	}

}
