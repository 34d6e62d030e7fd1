/*
 * Posts, updates and cancels a single notification under a fixed id. showUploadNotification
 * creates the builder, with a low-importance channel on Android 8 and later, and shows an
 * indeterminate bar. Progress updates reuse that builder and are dropped when there is none.
 * Cancelling removes the notification and drops the builder.
 */
package com.norvavo.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.norvavo.android.R;

import javax.inject.Inject;

/**
 * The ongoing notification shown while attachments upload.
 */
public class Notifier {

    static final int UPLOAD_ID = 0x4e56;
    static final String CHANNEL = "sdk_upload";

    final Context context;
    final NotificationManager manager;
    Notification.Builder builder;

    @Inject
    public Notifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showUploadNotification() {
        String title = context.getString(R.string.applause_upload_notification_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every show; creating a channel that already exists does not add a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(title)
                .setOngoing(true)
                .setProgress(0, 0, true);
        manager.notify(UPLOAD_ID, builder.build());
    }

    public void updateUploadNotificationProgress(int bytesSent, int totalBytes) {
        if (builder != null) {
            // setProgress takes the maximum first. For example, 2048 of 8192 bytes shows the bar a
            // quarter full.
            manager.notify(UPLOAD_ID, builder.setProgress(totalBytes, bytesSent, false).build());
        }
    }

    public void cancelUploadNotification() {
        manager.cancel(UPLOAD_ID);
        builder = null;
    }
}
