package com.cynovia.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Intents as readable text for logs, and opening a URL in the browser.
 */
public class IntentFormatter {

    /** Action, data and extras of the intent; "null" for no intent. */
    public static String format(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("Intent{action=").append(intent.getAction())
                .append(", data=").append(intent.getDataString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(", ").append(key).append('=').append(extras.get(key));
            }
        }
        return text.append('}').toString();
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
