/*
 * Sends one plain-text ACTION_SEND intent to the chosen app with the WeChat title, a newline, then
 * the WeChat subtitle passed through StringHelper.truncate with a limit of 1024.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.util.StringHelper;

public class WeChatShare implements ShareHandler {
    private Activity activity;

    public WeChatShare(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo resolveInfo, ShareItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

        String subject = StringHelper.truncate(item.getWeChatSubtitle(), 1024);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, item.getWeChatTitle() + "\n" + subject);

        activity.startActivity(intent);
    }
}
