package app.util;

import android.util.Log;

import net.openid.appauth.Preconditions;

/**
 * A simple logging facade for AppAuth.
 */
public final class Logger {
    static final String LOG_TAG = "AppAuth";
    private static Logger instance;
    private final int level;
    private final LogSink logSink;

    /**
     * Walks down from ASSERT while the sink reports the tag as loggable. The threshold ends one
     * above the first level that fails. Example: INFO loggable but DEBUG (3) not gives level 4.
     * All loggable ends at VERBOSE (2). ASSERT not loggable gives 8, so nothing is emitted.
     */
    Logger(LogSink logSink) {
        // A null sink fails here rather than on first use.
        this.logSink = Preconditions.checkNotNull(logSink);
        int candidate = Log.ASSERT;
        while (candidate >= Log.VERBOSE) {
            if (!logSink.isLoggable(LOG_TAG, candidate)) {
                break;
            }
            candidate--;
        }
        level = candidate + 1;
    }

    /**
     * Obtains a reference to the logging facade for AppAuth.
     */
    public synchronized static Logger getInstance() {
        if (instance == null) {
            instance = new Logger(AndroidLogSink.instance);
        }

        return instance;
    }

    /**
     * Emits a log message.
     *
     * @param level     the log level.
     * @param t         exception associated with the message. Can be null.
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public void log(int level, Throwable t, String msgFormat, Object... args) {
        // Messages below the threshold are dropped before any formatting work.
        if (this.level > level) return;

        // With no args the format string is used verbatim, so a '%' in it is not interpreted.
        String msg = (args == null || args.length < 1) ? msgFormat : String.format(msgFormat, args);
        if (t != null) {
            // The stack trace follows the message on a new line.
            msg += "\n" + logSink.stackTraceOf(t);
        }

        logSink.println(level, LOG_TAG, msg);
    }

    /**
     * Emits a DEBUG message.
     *
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void debug(String msgFormat, Object... args) {
        getInstance().log(Log.DEBUG, null, msgFormat, args);
    }

    /**
     * Emits a DEBUG message.
     *
     * @param t         exception associated with the message. Can be null.
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void debug(Throwable t, String msgFormat, Object... args) {
        getInstance().log(Log.DEBUG, t, msgFormat, args);
    }

    /**
     * Emits a ERROR message.
     *
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void error(String msgFormat, Object... args) {
        getInstance().log(Log.ERROR, null, msgFormat, args);
    }

    /**
     * Emits a ERROR message.
     *
     * @param t         exception associated with the message. Can be null.
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void error(Throwable t, String msgFormat, Object... args) {
        getInstance().log(Log.ERROR, t, msgFormat, args);
    }

    /**
     * Emits an INFO message.
     *
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void info(String msgFormat, Object... args) {
        getInstance().log(Log.INFO, null, msgFormat, args);
    }

    /**
     * Emits a WARN message.
     *
     * @param msgFormat format string for the log message.
     * @param args      arguments for the log messages.
     */
    public static void warn(String msgFormat, Object... args) {
        getInstance().log(Log.WARN, null, msgFormat, args);
    }

    /**
     * Default Android log implementation.
     */
    private static final class AndroidLogSink implements LogSink {
        private static final AndroidLogSink instance = new AndroidLogSink();

        @Override
        public void println(int level, String tag, String msg) {
            Log.println(level, tag, msg);
        }

        @Override
        public String stackTraceOf(Throwable t) {
            return Log.getStackTraceString(t);
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            return Log.isLoggable(tag, level);
        }
    }

    public interface LogSink {
        void println(int level, String tag, String msg);

        String stackTraceOf(Throwable t);

        boolean isLoggable(String tag, int level);
    }
}
