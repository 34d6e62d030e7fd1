/*
 * Builds an ACTION_SEND intent aimed at the one activity the user picked in resolveInfo, typed as
 * an e-mail message, and starts it from the held activity; share only delegates to sendEmail.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import com.cynovia.common.model.common.ShareItem;

/**
 * Sends the item as an e-mail (addresses, subject, HTML body, attachment) with the chosen app.
 */
public class EmailShare implements ShareHandler {
    private final Activity activity;

    public EmailShare(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo resolveInfo, ShareItem item) {
        sendEmail(resolveInfo, item);
    }

    public void sendEmail(ResolveInfo resolveInfo, ShareItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.setType("message/rfc822");
        if (item.getmEmailAddress() != null) {
            // Recipients are added only when present; otherwise the mail app opens with no address
            // filled in.
            intent.putExtra(Intent.EXTRA_EMAIL, item.getmEmailAddress());
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
        // An HTML body takes precedence and is converted to styled text; the plain text body is
        // used only when there is no HTML.
        intent.putExtra(Intent.EXTRA_TEXT, item.getHtmlbody() != null ? Html.fromHtml(item.getHtmlbody()) : item.getTextbody());
        if (item.getFileAttachement() != null) {
            // The attachment is passed as a file URI built from the item's File.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(item.getFileAttachement()));
        }
        activity.startActivity(intent);
    }
}
