/*
 * Opens the system content picker for images; once the activity passes its onActivityResult
 * arguments to processResult, the chosen content is copied into a new file in the cache folder and
 * added as an image attachment to the bug held by the injector.
 */
package com.norvavo.android.ui.operations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.ImageAttachmentModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the tester pick an image, copies it into the cache folder and adds it to the bug.
 */
public class AddAttachmentOperationsImpl implements AddAttachmentOperations {

    /**
     * Request code that ties the picker's result to this class; processResult ignores results with
     * any other code.
     */
    static final int REQUEST_PICK_IMAGE = 0x4e56;
    static final String TAG = AddAttachmentOperationsImpl.class.getSimpleName();

    final Activity activity;

    public AddAttachmentOperationsImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Results of other requests, cancelled picks and unreadable files are ignored.
     */
    public void processResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The name includes the current time in milliseconds, so picks made in different
        // milliseconds get different files; the extension is .jpg whatever type was picked.
        File file = new File(activity.getCacheDir(), "attachment_" + System.currentTimeMillis() + ".jpg");
        // Both streams are closed when the block exits, including on the early return and on an
        // exception.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Cannot copy attachment " + uri);
            return;
        }
        DaggerInjector.get().getBug().addAttachment(new ImageAttachmentModel(file.getAbsolutePath()));
        // Asks the activity to rebuild its options menu now that the bug has another attachment.
        activity.invalidateOptionsMenu();
    }
}
