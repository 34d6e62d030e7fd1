/*
 * Collects startup timings in a static instance that is created lazily. markStart creates it and
 * stamps the start time. The setters store the database and fetch durations only while the
 * instance exists. reportStartup sends them to crash reporting and the trace log, then clears the
 * instance, so each start is reported at most once. Calls made before markStart or after a report
 * are ignored.
 */
package app.startup;

import com.cynovia.common.util.crashreporting.CrashReporting;

import java.util.HashMap;
import java.util.Map;

import app.log.TraceLogger;

public class StartupTimer {

    private static StartupTimer instance;

    private long startTime;
    private long databaseTime;
    /**
     * Boxed so that null means never set, in which case the report gives waitForGetAll false and
     * getAllTime 0.
     */
    private Long getAllTime;

    public static void markStart() {
        if (instance == null) {
            instance = new StartupTimer();
        }
        // A second markStart before a report keeps the durations already stored and only moves the
        // start.
        instance.startTime = System.currentTimeMillis();

    }


    public static void reportStartup() {

        if (instance != null) {


            Map<String, Object> metrics = new HashMap<>();
            // The elapsed time runs from markStart to this call; a start at 1000 and a report at
            // 3500 give 2500.
            metrics.put("appStartTime", (System.currentTimeMillis() - instance.startTime));
            metrics.put("databaseTime", instance.databaseTime);
            if (instance.getAllTime != null) {
                metrics.put("waitForGetAll", "true");
                metrics.put("getAllTime", instance.getAllTime);
            } else {
                metrics.put("waitForGetAll", "false");
                metrics.put("getAllTime", 0);
            }
            CrashReporting.getInstance().recordEvent(metrics, "Startup", "Startup");

            TraceLogger.logTrace("All", instance.startTime, null, null, null);
            reset();
        }


    }

    public static void setDatabaseTime(long databaseTime) {
        if (instance != null) {
            instance.databaseTime = databaseTime;
        }
    }


    public static void setGetAllTime(long getAllTime) {
        if (instance != null) {
            instance.getAllTime = getAllTime;
        }

    }

    public static void reset() {

        instance = null;
    }

}
