package app.session;

import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApp;

/**
 * Defaults to PROD until initialize() sets the zalmevo app and the "prod" environment.
 */
public class AppEnvironment {
    public static PhoenixApp environment;
    public static Environment app = Environment.PROD;
    public static final Integer INT_ZERO = 0;
    public static final Integer INT_ONE = 1;

    /**
     * The address with its scheme and host replaced by the system property zalmevo.server (e.g.
     * http://127.0.0.1:8089, a stand-in backend); unchanged when the property is not set.
     */
    public static String url(String url) {
        String server = System.getProperty("zalmevo.server");
        return server == null || url == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    public static void initialize(){
        environment = PhoenixApp.ZALMEVO;
        app = Environment.fromString("prod");
    }
}
