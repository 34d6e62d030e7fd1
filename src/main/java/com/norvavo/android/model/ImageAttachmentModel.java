/*
 * Describes one file attached to an issue: the screenshot path, an optional overlay drawn over it,
 * the merged result and the upload URL. merge produces the file to send, getFileSize measures the
 * file at mergedPath, and deleteFiles removes whichever of the three local files are set. The
 * model carries no-op weight rather than issue weight.
 */
package com.norvavo.android.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.norvavo.android.variant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A screenshot (or video) with an optional overlay drawn over it. The merged file is what gets
 * uploaded.
 */
public class ImageAttachmentModel extends BaseModel {

    public enum Type {
        IMAGE, VIDEO
    }

    String issueId;
    String screenshotPath;
    String overlayPath;
    String mergedPath;
    String uploadUrl;
    Type type = Type.IMAGE;

    public ImageAttachmentModel() {
    }

    public ImageAttachmentModel(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    @Override
    public BaseModel.Type getModelType() {
        return BaseModel.Type.ATTACHMENT;
    }

    @Override
    public long getWeight() {
        return Constants.NOOP_WEIGHT;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public String getOverlayPath() {
        return overlayPath;
    }

    public void setOverlayPath(String overlayPath) {
        this.overlayPath = overlayPath;
    }

    public String getMergedPath() {
        return mergedPath;
    }

    public void setMergedPath(String mergedPath) {
        this.mergedPath = mergedPath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Gives zero while mergedPath is unset, and File.length also gives zero for a missing file.
     * The long length is narrowed to int.
     */
    public int getFileSize() {
        return mergedPath == null ? 0 : (int) new File(mergedPath).length();
    }

    /**
     * Draws the overlay over the screenshot into a JPEG beside it. A video, an attachment without
     * overlay or one that cannot be merged is uploaded as the screenshot file itself.
     */
    public File merge() {
        File screenshot = new File(screenshotPath);
        // Both cases return the original file without decoding anything.
        if (type == Type.VIDEO || overlayPath == null) {
            return screenshot;
        }
        Bitmap base = BitmapFactory.decodeFile(screenshotPath);
        Bitmap overlay = BitmapFactory.decodeFile(overlayPath);
        // A screenshot that cannot be decoded is sent as it is. An overlay that cannot be decoded
        // is only left out of the merge.
        if (base == null) {
            return screenshot;
        }
        // decodeFile returns an immutable bitmap, so a mutable ARGB_8888 copy is made to draw on.
        Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            // The overlay is drawn from the top-left corner at its own size and is not scaled to
            // the screenshot.
            new Canvas(merged).drawBitmap(overlay, 0, 0, null);
        }
        // For example, /cache/shot.png gives /cache/shot.png.merged.jpg in the same folder.
        File out = new File(screenshot.getParentFile(), screenshot.getName() + ".merged.jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            merged.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return screenshot;
        }
        return out;
    }

    public void deleteFiles() {
        // Null paths are skipped and the result of each delete is ignored.
        for (String path : new String[]{screenshotPath, overlayPath, mergedPath}) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }

    @Override
    public String toString() {
        return "ImageAttachmentModel{issueId=" + issueId + ", screenshotPath=" + screenshotPath + ", mergedPath=" + mergedPath + "}";
    }
}
