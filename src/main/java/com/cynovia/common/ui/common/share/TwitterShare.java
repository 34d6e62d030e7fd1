/*
 * Sends a ShareItem's Twitter body to the chosen app as ACTION_SEND text, adding the Twitter image
 * attachment as a stream when there is one.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.cynovia.common.model.common.ShareItem;

public class TwitterShare implements ShareHandler {
    private Context context;

    public TwitterShare(Context context) {
        this.context = context;
    }

    @Override
    public void share(ResolveInfo resolveInfo, final ShareItem item) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.getTwitterBody());

        if (item.getTwitterImageAttachment() != null) {
            intent.setType("*/*");
            ShareManager.shareImage(context, item.getTwitterImageAttachment(), new ShareManager.UriCallback() {

                @Override
                public void onUri(Uri uri) {
                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    // Started even if no Uri came back, then as text only.
                    context.startActivity(intent);
                }
            });
        } else {
            Log.d("Mika", "Twitter");
            context.startActivity(intent);
        }
    }
}
