package com.cynovia.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where downloaded files are kept.
 */
public class FileUtils {

    /** The app's file for a URL: its last path segment in the app's external (else internal) files folder. */
    public static String getLocalPath(Context context, String url) {
        File folder = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        String name = Uri.parse(url).getLastPathSegment();
        return new File(folder, name != null ? name : String.valueOf(url.hashCode())).getAbsolutePath();
    }
}
