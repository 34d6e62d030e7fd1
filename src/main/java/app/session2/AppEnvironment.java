package app.session2;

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

    public static void initialize(){
        environment = PhoenixApp.ZALMEVO;
        app = Environment.fromString("prod");
    }
}
