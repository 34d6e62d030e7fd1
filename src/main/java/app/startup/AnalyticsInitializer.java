package app.startup;

import android.app.Application;

import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;

/**
 * Sets up analytics once the application has started; the tracker exists only after this ran.
 */
public class AnalyticsInitializer {

    public static void init(Application application) {
        GoogleAnalyticsHelper.initialize(application);
    }
}
