/*
 * Static string accessors that never read their Context; getCachedValue returns the shared
 * volatile field while holding the class lock.
 */
package app.session;

import android.content.Context;

public class ClientInfo {

    private static volatile String cachedValue = "";

    public static synchronized String getCachedValue(Context appContext) {
        return cachedValue;
    }

    public static String getPlaceholderValue(Context appContext, int unusedKey) {
        String result = "";

        return result;
    }
}
