/*
 * Shares a card built from the item's WeChat picture, title, subtitle and link by showing a
 * ShareRequestBuilder request on the activity's fragment manager; the resolved target passed in is
 * not used.
 */
package app.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

public class WeChatCardShareHandler implements ShareHandler {
    private Activity activity;

    public WeChatCardShareHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo info, ShareItem shareItem) {
        ShareRequestBuilder.create()
                .setPicture(shareItem.getWeChatPicture())
                .setTitle(shareItem.getWeChatTitle())
                .setSubtitle(shareItem.getWeChatSubtitle())
                .setLink(shareItem.getWeChatLink())
                .show(activity.getFragmentManager());
    }
}
