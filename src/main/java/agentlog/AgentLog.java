package agentlog;

import android.util.Log;

/**
 * Log output of the monitoring agent.
 */
public final class AgentLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
