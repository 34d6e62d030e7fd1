package com.dramebex.cwp.api.util;

/**
 * Receives the inner log output.
 * An implementation can forward it to logcat, syslog, or something else.
 */
public interface IOSLogSniffer {

	public void i(String tag, String msg);

	public void d(String tag, String msg);

	public void e(String tag, String msg);

	/**
	 * Error entry that also carries the exception behind it.
	 */
	public void e(String tag, String msg, Exception e);

}
