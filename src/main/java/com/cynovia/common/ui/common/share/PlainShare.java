/*
 * Shares a ShareItem as text/plain through ACTION_SEND, addressed to exactly the activity named in
 * resolveInfo, so no chooser appears; only subject and plain text body are sent, without HTML body
 * or attachment.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

/**
 * Sends the subject and the plain text body to the chosen app.
 */
public class PlainShare implements ShareHandler {
    private final Activity activity;

    public PlainShare(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo resolveInfo, ShareItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, item.getTextbody());
        activity.startActivity(intent);
    }
}
