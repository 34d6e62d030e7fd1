/*
 * Shares an item to WeChat by showing a dialog on the activity given at construction, filled with
 * the item's WeChat picture, title, subtitle and link.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

public class WeChatShareHandler implements ShareHandler {

    private Activity activity;

    public WeChatShareHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo resolveInfo, ShareItem shareItem) {
        // The resolved target is not read here; only the share item's fields decide what the
        // dialog shows.
        ShareDialogBuilder.builder()
                .picture(shareItem.getWeChatPicture())
                .title(shareItem.getWeChatTitle())
                .subtitle(shareItem.getWeChatSubtitle())
                .link(shareItem.getWeChatLink())
                .show(activity.getFragmentManager());
    }
}
