/*
 * Moves a photo from the camera or the gallery into an app-owned JPEG and corrects its rotation.
 * takeNewPhoto creates the target file, records its absolute path in the "IMAGESP" preferences
 * under "IMAGE", and starts the camera writing to a FileProvider URI. getImagePathFromResult,
 * called from onActivityResult, reads that path back, fixes orientation, clears the entry and
 * returns a content URI. A gallery result is copied into a new file and returned as a file URI
 * instead. Orientation fixing decodes from the stored path rather than a parameter, so that entry
 * must point at the file being fixed.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.log.Logger;

public class ImagePickerUtil {

    /**
     * Request codes handed to startActivityForResult and matched in getImagePathFromResult; the
     * two must differ so a capture and a pick can be told apart.
     */
    private static int CAPTURE_RESULT_CODE = 0;
    private static int PICK_RESULT_CODE = 1;
    /**
     * Runtime permission request code that CameraPermissionHandler compares against in its grant
     * and message callbacks.
     */
    private static int requestCode = 99;
    private static int maxWidth = 1024;
    private static int maxHeight = 768;

    private static void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(destFile)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which stops the loop; try-with-resources
            // closes both streams on success and on failure.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    private static File createImageFile(boolean useTimestamp) throws IOException {
        String imageFileName = "IMG_migarage";
        // Create an image file name
        if (!useTimestamp) {
            // The timestamp suffix (pattern _yyyyMMdd_HHmmss) is added only when useTimestamp is
            // false; when it is true, every call yields the same IMG_migarage.jpg, so a new image
            // replaces the previous one.
            String timeStamp = new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
            imageFileName = imageFileName + timeStamp;
        }
        // If the picture directory is null, new File(null, name) resolves to a bare relative name.
        File storageDir = getPictureDirectory();
        return new File(storageDir, imageFileName + ".jpg");
    }


    private static Bitmap decodeScaledBitmap(Activity activity, File file, int maxWidth, int maxHeight) {
        // The source is the path stored in preferences, decoded with the static 1024x768 bounds.
        // The result is written to file at JPEG quality 100, and a failed write is swallowed, so
        // the bitmap is still returned.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(ImagePickerUtil.getSavedImagePath(activity), ImagePickerUtil.maxWidth, ImagePickerUtil.maxHeight);
        FileOutputStream fileOutStream = null;
        try {
            fileOutStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream);
            fileOutStream.flush();
        } catch (Exception e) {
            //ignoring
        } finally {
            if (fileOutStream != null) {
                try {
                    fileOutStream.close();
                } catch (IOException e) {
                    //ignoring
                }
            }
        }
        return bitmap;
    }

    private static File getPictureDirectory() {
        File storageDir = null;
        boolean canRead = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (canRead) {
            storageDir = getExternalCacheFile(getAppFolderName());
            // mkdirs returns false when the folder already exists, so exists() is checked before
            // treating that as a failure. Null is returned when storage is not mounted or the
            // folder can't be made.
            boolean success = storageDir.mkdirs();
            if (!success && !storageDir.exists()) {
                Logger.logError("CameraSample", "failed to create directory");
                return null;
            }
        }
        return storageDir;
    }

    private static String getAppFolderName() {
        return "miGarage";
    }

    private static File getExternalCacheFile(String filename) {
        PhoenixApplication application = PhoenixApplication.getInstance();
        return new File(application.getExternalCacheDir(), filename);
    }


    public static int getCaptureResultCode() {
        return CAPTURE_RESULT_CODE;
    }


    public static int getPermissionRequestCode() {
        return requestCode;
    }


    public static int getPickResultCode() {
        return PICK_RESULT_CODE;
    }


    public static String getSavedImagePath(Activity activity) {
        // Returns null when no path has been stored or after it was cleared with
        // saveImagePath(activity, null).
        SharedPreferences prefs = activity.getSharedPreferences("IMAGESP", Context.MODE_PRIVATE);
        return prefs.getString("IMAGE", null);
    }

    /**
     * Use this method inside of onActivityResult to handle the result of taking a photo or picking an
     * image from the gallery
     *
     * @param requestCode it is the code provided by {@link Activity#onActivityResult(int, int, Intent)}
     * @param data        it is the intent provided by {@link Activity#onActivityResult(int, int, Intent)}
     * @return The uri of the image stored as temporary cache on the device
     */
    public static String getImagePathFromResult(Activity activity, int requestCode, Intent data, boolean useTimestamp) {
        // For a capture, a missing stored path (for example, one already consumed by an earlier
        // call) yields null. The path is cleared only after fixOrientation, because the rotation
        // decodes from that stored path.
        if (requestCode == CAPTURE_RESULT_CODE) {
            if (ImagePickerUtil.getSavedImagePath(activity) != null) {
                File tmpImgFile = new File(ImagePickerUtil.getSavedImagePath(activity));
                fixOrientation(activity, tmpImgFile);
                ImagePickerUtil.saveImagePath(activity, null);
                // Returns a content URI. The authority "shell_zalmevo" must match the
                // FileProvider declared for the app.
                return FileProvider.getUriForFile(activity, "shell_zalmevo", tmpImgFile.getAbsoluteFile()).toString();
            }
        } else if (requestCode == PICK_RESULT_CODE) {
            // data must be non-null here, since its URI is read without a check; any other request
            // code returns null.
            return processPickedImage(activity, data.getData(), useTimestamp);
        }
        return null;
    }

    private static File rotateImage(Activity activity, File src, int degree) {
        String outPath = src.getAbsolutePath();
        // dest is the same path as src, so the corrected image overwrites the original in place.
        File dest = new File(outPath);
        File tempFile;

        // The working copy goes to external app files when storage is mounted, otherwise to
        // internal app files.
        boolean canWriteToDisk = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (canWriteToDisk)
            tempFile = new File(activity.getExternalFilesDir(null), "temp.jpg");
        else
            tempFile = new File(activity.getFilesDir(), "temp.jpg");

        Bitmap outImage = null;
        FileOutputStream fos = null;
        try {
            copyFile(dest, tempFile);
            // Decoding also overwrites tempFile with the downscaled image before it is rotated and
            // written again.
            outImage = decodeScaledBitmap(activity, tempFile, maxWidth, maxHeight);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Even with degree 0 the image is decoded, downscaled and re-encoded; with 90, a
            // 1024x768 bitmap comes back as 768x1024.
            outImage = Bitmap.createBitmap(outImage, 0, 0, outImage.getWidth(), outImage.getHeight(), matrix, true);
            fos = new FileOutputStream(tempFile.getAbsolutePath());
            outImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            outImage.recycle();
        } catch (Exception e) {
            // on failure the original image is kept
            if (fos == null) {
                // On an ordinary exception dest has not been touched yet, so returning it keeps
                // the original image; the temp file is deleted only when the stream closed
                // cleanly.
                return dest;
            }
            try {
                fos.close();
            } catch (IOException ex) {
                return dest;
            }
            tempFile.delete();
            return dest;
        } catch (Throwable t) {
            // For errors such as OutOfMemoryError, whatever was written to the temp file is copied
            // over dest before the error is rethrown.
            if (fos != null) {
                try {
                    fos.close();
                    copyFile(tempFile, dest);
                    tempFile.delete();
                } catch (IOException ex) {
                    //ignoring
                }
            }
            throw t;
        }
        try {
            fos.close();
            // The copy back happens only after the stream is closed, so the whole JPEG is on disk;
            // if the copy fails, the temp file is left behind.
            copyFile(tempFile, dest);
        } catch (IOException e) {
            return dest;
        }
        tempFile.delete();
        return dest;
    }

    private static void saveUriToFile(Activity activity, Uri outputFile, File destFile) {
        try (InputStream inputstream = activity.getContentResolver().openInputStream(outputFile);
             OutputStream output = new FileOutputStream(destFile)
        ) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputstream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Logger.logException("ImagePickerUtil", "savefile()", e);
            // Deleting the partial destination lets processPickedImage detect the failure through
            // exists().
            destFile.delete();
        }
    }

    public static String processPickedImage(Activity activity, Uri outputFile, boolean useTimestamp) {
        File tmpImgFile;
        try {
            // The picked URI is stored first, but createImageFileAndSave then replaces it with the
            // new file's path, which is what fixOrientation decodes from.
            ImagePickerUtil.saveImagePath(activity, outputFile.toString());
            tmpImgFile = ImagePickerUtil.createImageFileAndSave(activity, useTimestamp);
            saveUriToFile(activity, outputFile, tmpImgFile);
            // A missing file means the copy failed and was cleaned up, so null is returned.
            if (!tmpImgFile.exists()) {
                return null;
            }
            fixOrientation(activity, tmpImgFile);

            // Unlike a capture, this returns a file URI rather than a FileProvider content URI.
            String uri = Uri.fromFile(tmpImgFile).toString();
            return uri;
        } catch (IOException e) {
            Logger.logException("ImagePickerUtil", "applyCorrectionsToImage(): IOException", e);
        }
        return null;
    }

    public static void saveImagePath(Context context, String imagePath) {
        Logger.logInfo("Alex", "SET " + imagePath);
        SharedPreferences prefs = context.getSharedPreferences("IMAGESP", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("IMAGE", imagePath);
        // commit writes synchronously, so the path is stored before the camera activity starts; a
        // null value removes the key.
        edit.commit();
    }

    public static File createImageFileAndSave(Activity activity, boolean useTimestamp) throws IOException {
        File file = createImageFile(useTimestamp);
        ImagePickerUtil.saveImagePath(activity, file.getAbsolutePath());
        return file;
    }

    private static File fixOrientation(Activity activity, File tmpImgFile) {
        int rotate = 0;
        String outPath = tmpImgFile.getAbsolutePath();
        try {
            ExifInterface exif = new ExifInterface(outPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            // Any other orientation, including mirrored ones, leaves rotate at 0, yet rotateImage
            // still runs. Callers ignore the return value because the file is rewritten in place.
            return rotateImage(activity, tmpImgFile, rotate);
        } catch (IOException e) {
            // If the EXIF data can't be read, the file is left untouched.
            return tmpImgFile;
        }
    }


    /**
     * Use it when you want to gain a photo from camera in your application
     */
    public static void takeNewPhoto(Activity activity, boolean useTimestamp) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The read grant for the content URI placed in EXTRA_OUTPUT is added only on Android N and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        File tmpImgFile = null;
        try {
            // Keeping the path in preferences rather than in a field lets getImagePathFromResult
            // find it even if the process is restarted while the camera is in front.
            tmpImgFile = createImageFileAndSave(activity, useTimestamp);
            Logger.logInfo("Alex", "Critical point setting the image," + tmpImgFile.getAbsolutePath());
            saveImagePath(activity, tmpImgFile.getAbsolutePath());

            Uri tmpImgUri = FileProvider.getUriForFile(activity, "shell_zalmevo", tmpImgFile.getAbsoluteFile());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpImgUri);

        } catch (IOException e) {
            Logger.logException("ImagePickerUtil", "takeNewPhoto", e);
        }
        // If creating the file failed, the camera is still started but without EXTRA_OUTPUT, and
        // the stored path is left as it was.
        activity.startActivityForResult(takePictureIntent, CAPTURE_RESULT_CODE);
    }


    /**
     * Create a onClickListener for a take photo button that asks for the camera permission first
     */
    public static View.OnClickListener createCameraPermissionListener(Activity context, String title, String message, String buttonText, DialogInterface.OnCancelListener cancelListener, boolean useTimestamp) {
        // The Activity must be a BaseActivity, because the handler casts it on construction.
        return new CameraPermissionHandler(context, title, message, buttonText, cancelListener, useTimestamp);
    }
}
