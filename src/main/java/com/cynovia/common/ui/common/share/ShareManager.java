/*
 * Lists the apps that can take an ACTION_SEND share, shows them in a dialog, and hands the chosen
 * one to a ShareHandler picked by package name. The constructor fills resolveInfos (plain-text or
 * email targets, minus Facebook or Twitter when their feature is off) and installedPackages (apps
 * that accept text/html); showChooser and handlerFor then read both. A selection reaches
 * onItemSelected, which closes the dialog and dispatches the stored ShareItem, unless a target
 * listener set beforehand takes the selections instead.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShareManager implements ShareAdapter.ShareTargetListener {

    public List<ResolveInfo> resolveInfos;
    public Dialog dialog;
    private Activity activity;
    /**
     * Package names answering text/html; a target whose package is here and that matches no named
     * app gets HtmlShare.
     */
    private Set<String> installedPackages;
    private ShareItem shareItem;
    private DialogInterface.OnDismissListener dismissListener;
    private ShareAdapter.ShareTargetListener targetListener;

    private void initForText(Activity context, ShareItem shareItem) {
        this.activity = context;
        Intent systemIntent = new Intent(Intent.ACTION_SEND);
        systemIntent.setType("text/plain");
        // Disabled Facebook and Twitter entries go first, then repeated WeChat and QQ entries;
        // both filters change the list in place, so their return values are not needed.
        resolveInfos = filterDisabledApps(activity.getPackageManager().queryIntentActivities(systemIntent, 0));
        filterWeChat(resolveInfos);
        filterQq(resolveInfos);

        installedPackages = new HashSet<String>();
        // The same intent is reused for the HTML query; the text/plain query above has already
        // run, so changing the type only affects this second lookup.
        systemIntent.setType("text/html");
        List<ResolveInfo> htmlInfos = activity.getPackageManager().queryIntentActivities(systemIntent, 0);
        for (ResolveInfo info : htmlInfos) {
            installedPackages.add(info.activityInfo.packageName);
        }

        this.shareItem = shareItem;

    }

    /**
     * isEmailOnly is unboxed, so it must not be null; true lists message/rfc822 handlers instead
     * of text/plain ones, without the WeChat and QQ de-duplication.
     */
    public ShareManager(Activity context, ShareItem shareItem, Boolean isEmailOnly) {
        if (isEmailOnly) {
            initForEmail(context, shareItem);
        } else {
            initForText(context, shareItem);
        }
    }

    private void initForEmail(Activity context, ShareItem shareItem) {
        this.activity = context;

        Intent systemIntent = new Intent(Intent.ACTION_SEND);
        systemIntent.setType("message/rfc822");
        resolveInfos = filterDisabledApps(activity.getPackageManager().queryIntentActivities(systemIntent, 0));

        installedPackages = new HashSet<String>();
        systemIntent.setType("text/html");
        List<ResolveInfo> htmlInfos = activity.getPackageManager().queryIntentActivities(systemIntent, 0);
        for (ResolveInfo info : htmlInfos) {
            installedPackages.add(info.activityInfo.packageName);
        }

        this.shareItem = shareItem;
    }

    public void showChooser() {
        if (!resolveInfos.isEmpty()) {
            RecyclerView shareList = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.share_selector_dialog, null);
            shareList.setLayoutManager(new LinearLayoutManager(activity));
            ShareAdapter adapter = new ShareAdapter(activity, resolveInfos);
            // A target listener set before this call takes over selections and the dialog title is
            // left empty; otherwise this class handles them in onItemSelected.
            adapter.setListener(targetListener != null ? targetListener : this);
            shareList.setAdapter(adapter);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(targetListener != null ? "" : T.generalAlerts.shareTitle);
            builder.setView(shareList);
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // dialog is null again once the chooser closes, however it closed.
                    ShareManager.this.dialog = null;
                    if (dismissListener != null) dismissListener.onDismiss(dialog);
                }
            });

            dialog.show();
        } else {
            Toast.makeText(activity, "No social apps", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemSelected(ResolveInfo resolveInfo) {
        // Relies on the chooser being open, since dialog is null after it closes.
        dialog.dismiss();
        dispatchShare(resolveInfo, shareItem);
    }

    /**
     * The name the user sees for the share target (the app's label).
     */
    public String getShareTargetName(ResolveInfo resolveInfo) {
        return resolveInfo.loadLabel(activity.getPackageManager()).toString();
    }

    public void dispatchShare(ResolveInfo resolveInfo, ShareItem shareItem) {
        ShareHandler shareHandler = handlerFor(resolveInfo);
        shareHandler.share(resolveInfo, shareItem);
    }

    /**
     * Bypasses handlerFor and always uses EmailShare, whatever app the ResolveInfo names.
     */
    public void shareViaEmail(ResolveInfo resolveInfo, ShareItem shareItem) {
        EmailShare shareHandler = new EmailShare(activity);
        shareHandler.sendEmail(resolveInfo, shareItem);
    }

    private boolean isFacebook(ResolveInfo info) {
        return info.activityInfo.packageName.equalsIgnoreCase("com.facebook.katana");
    }

    private boolean isTwitter(ResolveInfo info) {
        return info.activityInfo.packageName.equalsIgnoreCase("com.twitter.android");
    }

    private boolean isWeChat(ResolveInfo info) {
        return info.activityInfo.packageName.equalsIgnoreCase("com.tencent.mm");
    }

    private boolean isQq(ResolveInfo info) {
        return info.activityInfo.packageName.equalsIgnoreCase("com.tencent.mobileqq") ||
                info.activityInfo.packageName.equalsIgnoreCase("com.tencent.qqlite");
    }

    private boolean isGmail(ResolveInfo info) {
        return info.activityInfo.packageName.equalsIgnoreCase("com.google.android.email");
    }

    private boolean isHtmlCapable(ResolveInfo info) {
        return installedPackages.contains(info.activityInfo.packageName);
    }

    /**
     * The first matching test wins, so named apps are checked before the HTML test and PlainShare
     * is the fallback; both QQ packages go to WeChatShare while WeChat goes to WeChatShareHandler.
     */
    private ShareHandler handlerFor(ResolveInfo info) {

        Log.d("tove", "packageName = " + info.activityInfo.packageName);
        Log.d("tove", "name = " + info.activityInfo.name);

        ShareHandler shareHandler;

        if (isFacebook(info)) {
            shareHandler = new FacebookShare(activity);
        } else if (isTwitter(info)) {
            shareHandler = new TwitterShare(activity);
        } else if (isWeChat(info)) {
            shareHandler = new WeChatShareHandler(activity);
        } else if (isQq(info)) {
            shareHandler = new WeChatShare(activity);
        } else if (isGmail(info)) {
            shareHandler = new EmailShare(activity);
        } else if (isHtmlCapable(info)) {
            shareHandler = new HtmlShare(activity);
        } else {
            shareHandler = new PlainShare(activity);
        }
        return shareHandler;
    }

    private List<ResolveInfo> filterDisabledApps(List<ResolveInfo> infos) {
        Iterator<ResolveInfo> infosIt = infos.iterator();
        while (infosIt.hasNext()) {
            ResolveInfo info = infosIt.next();
            // An entry is dropped when its package name is contained in the Facebook or Twitter
            // package string and the matching feature is off.
            if ((!AppState.hasFeature(FeatureEnum.FacebookSharing))
                    && ("com.facebook.katana".contains(info.activityInfo.packageName))) {
                infosIt.remove();
            } else if ((!AppState.hasFeature(FeatureEnum.TwitterShare))
                    && ("com.twitter.android".contains(info.activityInfo.packageName))) {
                infosIt.remove();
            }
        }
        return infos;
    }

    private List<ResolveInfo> filterWeChat(List<ResolveInfo> infos) {
        return removeDuplicates(infos, "com.tencent.mm");
    }

    private List<ResolveInfo> filterQq(List<ResolveInfo> infos) {
        removeDuplicates(infos, "com.tencent.mobileqq");
        return removeDuplicates(infos, "com.tencent.qqlite");
    }

    // once the given package has been seen, further entries matching it are dropped
    private List<ResolveInfo> removeDuplicates(List<ResolveInfo> infos, String packageName) {
        Iterator<ResolveInfo> infosIt = infos.iterator();
        List<String> packages = new ArrayList<String>();
        while (infosIt.hasNext()) {
            ResolveInfo info = infosIt.next();
            // For entries com.tencent.mm/A, another app, com.tencent.mm/B: A is kept and recorded,
            // so only B is removed.
            if (packages.contains(packageName) && packageName.contains(info.activityInfo.packageName)) {
                infosIt.remove();
            } else {
                packages.add(info.activityInfo.packageName);
            }
        }
        return infos;
    }

    /**
     * Runs a ShareImageTask for the bitmap; every caller in these files treats the Uri it receives
     * as possibly null and starts its share either way.
     */
    public static void shareImage(Context context, Bitmap bitmap, UriCallback listener) {
        ShareImageTask task = new ShareImageTask(context, bitmap, listener);
        task.execute();
    }

    public void setTargetListener(ShareAdapter.ShareTargetListener onItemClickListener) {
        this.targetListener = onItemClickListener;
    }

    public interface UriCallback {
        public void onUri(Uri uri);
    }

}
