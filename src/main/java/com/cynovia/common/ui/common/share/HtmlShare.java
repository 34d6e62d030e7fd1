/*
 * Sends a ShareItem's subject and HTML body, rendered to styled text with Html.fromHtml, to one
 * chosen app as an ACTION_SEND text/html intent, attaching a stream when the item has an image or
 * a file.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import com.cynovia.common.model.common.ShareItem;

public class HtmlShare implements ShareHandler {
    private Context context;

    public HtmlShare(Context context) {
        this.context = context;
    }

    @Override
    public void share(ResolveInfo resolveInfo, final ShareItem item) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(item.getHtmlbody()));

        if (item.getImageAttachment() != null) {
            ShareManager.shareImage(context, item.getImageAttachment(), new ShareManager.UriCallback() {

                @Override
                public void onUri(Uri uri) {
                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    // EXTRA_STREAM holds one value, so when both an image and a file exist, the
                    // file's Uri, put later, is the one sent.
                    if (item.getFileAttachement() != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(item.getFileAttachement()));
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            // Without an image the intent starts straight away, with the file attached if present.
            if (item.getFileAttachement() != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(item.getFileAttachement()));
            }
            context.startActivity(intent);
        }
    }
}
