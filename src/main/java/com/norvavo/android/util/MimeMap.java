/*
 * Maps a file to an upload content type by its lower-cased extension. When no extension matches,
 * it falls back to OTHER's generic binary type.
 */
package com.norvavo.android.util;

import java.io.File;
import java.util.Locale;

/**
 * Content type of an upload, chosen by the file's extension.
 */
public enum MimeMap {
    PNG("png", "image/png"),
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    MP4("mp4", "video/mp4"),
    OTHER("", "application/octet-stream");

    final String extension;
    public final String mimeType;

    MimeMap(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    public static MimeMap forFile(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (MimeMap mime : values()) {
            // OTHER is skipped because its empty extension would make the test match any name
            // ending in a dot; for example, "photo.JPG" is lowered and matches JPG.
            if (mime != OTHER && name.endsWith("." + mime.extension)) {
                return mime;
            }
        }
        return OTHER;
    }
}
