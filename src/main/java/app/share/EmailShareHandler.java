/*
 * Hands a share item to a chosen mail app as an explicit intent. share sends it as ACTION_SEND
 * extras, and shareWithMailtoIntent also encodes the recipient, subject and body into a mailto
 * URI.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cynovia.common.model.common.ShareItem;

public class EmailShareHandler implements ShareHandler {

	private Activity activity;

	public EmailShareHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void share(ResolveInfo info, ShareItem shareItem) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

		// Naming the picked activity's component makes the system start that component directly
		// instead of resolving the intent.
		shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		shareIntent.setType("plain/text");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareItem.getSubject());
		shareIntent.putExtra(Intent.EXTRA_EMAIL, shareItem.getmEmailAddress());

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareItem.getHtmlbody());
        // An attachment switches the type to image/jpg and adds the file as a stream extra.
        if(shareItem.getFileAttachement()!=null){
            shareIntent.setType("image/jpg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareItem.getFileAttachement()));
        }

		activity.startActivity(shareIntent);
	}
	public void shareWithMailtoIntent(ResolveInfo info, ShareItem shareItem) {
		Intent shareIntent = new Intent(Intent.ACTION_SENDTO);

		shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        String uriString = "mailto:";
        if(shareItem != null){
            if(shareItem.getmEmailAddress() != null && shareItem.getmEmailAddress().length > 0){
                // Only the first address goes into the URI; the full array still travels as
                // EXTRA_EMAIL.
                uriString += Uri.encode(shareItem.getmEmailAddress()[0]);
                shareIntent.putExtra(Intent.EXTRA_EMAIL, shareItem.getmEmailAddress());
            }
            // A null subject or body becomes empty, so the URI always carries both parameters,
            // e.g. subject "Hi there" with no address gives mailto:?subject=Hi%20there&body=.
            String subject = shareItem.getSubject() != null ? shareItem.getSubject() : "";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            uriString += "?subject=" + Uri.encode(subject);

            String body = shareItem.getHtmlbody() != null ? shareItem.getHtmlbody() : "";
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            uriString += "&body=" + Uri.encode(body);

            if (shareItem.getFileAttachement() != null) {
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareItem.getFileAttachement()));
            }
        }

        shareIntent.setDataAndType(Uri.parse(uriString), "plain/text");
		// Request code 998 identifies this send when its result comes back to the activity.
		activity.startActivityForResult(shareIntent, 998);
	}
}
