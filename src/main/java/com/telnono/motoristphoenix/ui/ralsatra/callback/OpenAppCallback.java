package com.telnono.motoristphoenix.ui.ralsatra.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5JsBridge;

public class OpenAppCallback implements H5Callback {

    @Override
    public boolean handle(Activity activity, GlobalH5ContainerFragment fragment, String url, String s1) {
        String urlBody = H5JsBridge.decodePayload(getOpenAppSchema(), url);
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(urlBody));
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this link
        }
        // Returns true even when no installed app can handle the link, so the url always counts as
        // handled.
        return true;
    }

    /**
     * Package-private so that GlobalH5Callback.OPEN_APP can register this schema.
     */
    static String getOpenAppSchema() {
        return "sma://open/app/";
    }
}
