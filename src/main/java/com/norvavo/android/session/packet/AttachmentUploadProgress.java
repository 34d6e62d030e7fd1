/*
 * Turns upload progress callbacks into progress updates on a system notification, using a notifier
 * obtained from the injector at construction. It keeps a running byte count against the file size
 * given to the constructor.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.util.FileUploadRequest;

/**
 * Helper class to allow progress callbacks to update system Notification.
 */
public class AttachmentUploadProgress implements FileUploadRequest.FileUploadProgressCallback {

    Notifier notifier;
    int bytesSent;
    int totalFileSize;

    public AttachmentUploadProgress(int totalFileSize) {
        this.totalFileSize = totalFileSize;
        notifier = DaggerInjector.get().getNotifier();
    }

    @Override
    public void uploadProgress(int bytesSend) {
        // Each argument is treated as the bytes sent since the last call, so chunks of 1024 then
        // 512 report 1536 of the total.
        bytesSent += bytesSend;
        notifier.updateUploadNotificationProgress(bytesSent, totalFileSize);
    }
}
