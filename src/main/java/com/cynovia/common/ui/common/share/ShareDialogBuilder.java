/*
 * Fluent builder that collects picture URL, title, subtitle and link in a Bundle and shows them as
 * the arguments of a WeChatShareDialog. The dialog lists two targets; a tap picks chat or Moments,
 * then the picture, if any, is downloaded and the share is sent once with whatever thumbnail
 * resulted. Because the values travel as fragment arguments, they are still there when the dialog
 * fragment is recreated.
 */
package com.cynovia.common.ui.common.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cynovia.common.T;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.BitmapDownloadListener;
import com.cynovia.sitibv.zalmevo.china.wxapi.WXShareHelper;

/**
 * Builds the WeChat share dialog: the user sends the link to a chat or to Moments, with the
 * picture as thumbnail.
 */
public class ShareDialogBuilder {

    /**
     * The keys written here must match the ones read back in share and send; a key never set reads
     * back as null.
     */
    private final Bundle args = new Bundle();

    public static ShareDialogBuilder builder() {
        return new ShareDialogBuilder();
    }

    public ShareDialogBuilder picture(String pictureUrl) {
        args.putString("picture", pictureUrl);
        return this;
    }

    public ShareDialogBuilder title(String title) {
        args.putString("title", title);
        return this;
    }

    public ShareDialogBuilder subtitle(String subtitle) {
        args.putString("subtitle", subtitle);
        return this;
    }

    public ShareDialogBuilder link(String link) {
        args.putString("link", link);
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        WeChatShareDialog dialog = new WeChatShareDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, "WeChatShareDialog");
    }

    public static class WeChatShareDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] targets = {T.social.sendToChat, T.social.shareWithMoments};
            return new AlertDialog.Builder(getActivity())
                    .setItems(targets, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item order matters: index 0 is the chat entry, index 1 the Moments
                            // entry, which selects the timeline.
                            share(which == 1);
                        }
                    })
                    .create();
        }

        private void share(final boolean timeline) {
            final Bundle a = getArguments();
            String picture = a.getString("picture");
            // Without a picture URL nothing is downloaded and the share goes out at once with a
            // null thumbnail.
            if (picture == null) {
                send(timeline, a, null);
                return;
            }
            // A failed download does not stop the share: both callbacks send, the failure path
            // without thumbnail.
            AvatarUtils.downloadBitmap(picture, new BitmapDownloadListener() {
                @Override
                public void onBitmapDownloaded(Bitmap bitmap) {
                    send(timeline, a, bitmap);
                }

                @Override
                public void onDownloadFailed() {
                    send(timeline, a, null);
                }
            });
        }

        /**
         * Being static, it works only from the Bundle and thumbnail passed in, not from the
         * fragment's state.
         */
        private static void send(boolean timeline, Bundle a, Bitmap thumb) {
            if (timeline) {
                WXShareHelper.shareToTimeline(a.getString("link"), a.getString("title"), a.getString("subtitle"), thumb);
            } else {
                WXShareHelper.shareToSession(a.getString("link"), a.getString("title"), a.getString("subtitle"), thumb);
            }
        }
    }
}
