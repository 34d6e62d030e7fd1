/*
 * Per-tag logging helper that checks each message against a level threshold and prefixes it with a
 * tag naming the calling thread and source position. The IfDebug variants call the matching method
 * only when the static debugEnabled flag is set, and every Logger instance shares that flag.
 */
package app.utils;

import android.util.Log;

public final class Logger {
	private String tag;
	
	private static boolean debugEnabled;
	
	public Logger(String tag) {
		this.tag = tag;
	}
	
	/**
	 * VERBOSE is the lowest Android priority, so with this value every level check below passes.
	 */
	private int logLevel = Log.VERBOSE;
	
	/**
	 * Walks the current stack and returns the first frame that is not native, not in Thread and
	 * not in Logger, which is the logger's caller, formatted like [main(1): Foo.java:42]; returns
	 * null if no frame qualifies.
	 */
	private String getCallerTag() {
		StackTraceElement[] arr = Thread.currentThread().getStackTrace();
		
		if(arr == null) return null;
		
		for(StackTraceElement ste : arr) {
			if(ste.isNativeMethod() || ste.getClassName().equals(Thread.class.getName())
					|| ste.getClassName().equals(Logger.class.getName())
					) continue;
			
			return "["+Thread.currentThread().getName()+"("+Thread.currentThread().getId()+"): " + ste.getFileName() + ":" + ste.getLineNumber() +"]";
		}
		return null;
	}
	
	public void logException(Exception ex) {
		if(logLevel <= Log.ERROR) {
			StringBuffer buf = new StringBuffer();
			String callerTag = getCallerTag();
			
			StackTraceElement[] stackTrace = ex.getStackTrace();

			buf.append((callerTag == null ? ex : (callerTag + " - " +ex)) + "\r\n");
			
			if(stackTrace != null) {
				if(stackTrace.length > 0) {
					// Each frame of the exception adds one line, and null frames are skipped.
					for(StackTraceElement ste : stackTrace) {
						if(ste == null) continue;
						buf.append("[ " + ste.getFileName() + ":" + ste.getLineNumber() + " ]\r\n");
					}
				}
			}
		}
	}
	
	public void logInfo(Object arg) {
		if(logLevel <= Log.INFO) {
			String callerTag = getCallerTag();
			// With no caller tag a null arg throws on toString; with a tag, a null arg is
			// concatenated as the text null.
			String str = (callerTag == null ? arg.toString() : (callerTag + " - " + arg));
		}
	}
	
	public boolean isDebugEnabled() {
		return debugEnabled;
	}
	
	public void logExceptionIfDebug(Exception e) {
		if(isDebugEnabled()) {
			logException(e);
		}		
	}
	
	public void logInfoIfDebug(Object arg) {
		if(isDebugEnabled()) {
			logInfo(arg);
		}		
	}
	
	public void logWarn(Object arg) {
		if(logLevel <= Log.WARN) {
			String callerTag = getCallerTag();
			String str = (callerTag == null ? arg.toString() : (callerTag + " - " + arg));
		}
	}
	
	public void logWarnIfDebug(Object arg) {
		if(isDebugEnabled()) {
			logWarn(arg);
		}
	}
	
	public void logError(Object arg) {
		if(logLevel <= Log.ERROR) {
			String callerTag = getCallerTag();
			String str = (callerTag == null ? arg.toString() : (callerTag + " - " + arg));
		}
	}
	
	public void logErrorIfDebug(Object arg) {
		if(isDebugEnabled()) {
			logError(arg);
		}
	}
	
	public void logVerbose(Object arg) {
		if(logLevel <= Log.DEBUG) {
			String callerTag = getCallerTag();
			String str = (callerTag == null ? arg.toString() : (callerTag + " - " + arg));
		}
	}
	
	public void logVerboseIfDebug(Object arg) {
		if(isDebugEnabled()) {
			logVerbose(arg);
		}
	}
}
