/*
 * getEmptyValue returns its local string without using the Context.
 */
package app.session;

import android.content.Context;

public class EmptyInfoProvider {

    public static String getEmptyValue(Context context) {
        String value = "";

        return value;
    }
}
