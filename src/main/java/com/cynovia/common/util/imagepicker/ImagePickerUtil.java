/*
 * Handles the files behind camera and gallery image picking. It creates the destination JPEG in an
 * album folder under the app's external cache dir and keeps the active image path in
 * SharedPreferences. After a result, the image is downscaled, rotated per its EXIF orientation and
 * rewritten in place. Request code 0 is camera and 1 is gallery, shared with
 * ImagePickerOnClickListener. The stored path is shared state: createImageFile writes it, the
 * camera result reads and then clears it, and scaleImage decodes from it rather than from its file
 * argument, so it must name the image being corrected while correctOrientation runs.
 */
package com.cynovia.common.util.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.util.ImageUtils;
import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePickerUtil
{
    /**
     * Used both when requesting camera permission and when matching the permission callbacks.
     */
    public static int CAMERA_PERMISSION_REQUEST_CODE = 99;

    /**
     * Bounds passed to the sampled decode in scaleImage; the rewritten image is at most about this
     * size.
     */
    private static int maxImageWidth = 1024;
    private static int maxImageHeight = 768;

    public static void saveImagePath (Context context, String imagePath)
    {
        Logger.debug("Teodor","SET " + imagePath);
        // The same file getSavedImagePath reads.
        SharedPreferences settings = context.getSharedPreferences("IMAGESP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Storing null removes the key, so getSavedImagePath returns null afterwards.
        editor.putString("IMAGE", imagePath);
        //Commit the edits!
        editor.commit();
    }

    public static String getSavedImagePath (Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences("IMAGESP", Context.MODE_PRIVATE);
        // Null when no path was saved or after the camera result cleared it.
        return preferences.getString("IMAGE", null);
    }

    public static View.OnClickListener createImagePickerListener (Activity activity, String dialogTitle, String dialogCamera, String dialogGallery, DialogInterface.OnCancelListener cancelListener, boolean overrideExistingImage)
    {
        return new ImagePickerOnClickListener(activity, dialogTitle, dialogCamera, dialogGallery, cancelListener, overrideExistingImage);
    }

    public static void takeNewPhoto(Activity activity, boolean overrideExistingImage)
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        try
        {
            // createImageFile already stores this path; the next call stores the same value again.
            File photoFile = createImageFile(activity, overrideExistingImage);
            Logger.debug("Teodor","Critical point setting the image");
            saveImagePath(activity,photoFile.getAbsolutePath());
            // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning
            // a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        catch (IOException exception)
        {
            // When file creation fails, capture still starts below, only without an output file.
            Logger.errorWithThrowable("ImagePickerUtil", "takeNewPhoto", exception);
        }

        // Request code 0 routes the result to the camera branch of handleActivityResult.
        activity.startActivityForResult(takePictureIntent, 0);
    }

    public static String handleActivityResult (Activity activity, int requestCode, Intent data, boolean overrideExistingImage)
    {
        String filePath = null;
        // Only codes 0 and 1 are handled; any other code returns null.
        if (requestCode == 0)
        {
            //Camera handler
            if(getSavedImagePath(activity) != null)
            {
               File photoFile  = new File(getSavedImagePath(activity));
                // This must run before the path is cleared, because scaleImage decodes from the
                // saved path.
                correctOrientation(activity, photoFile);
                // Clearing the path makes a later camera result without a new capture skip the
                // correction step.
                saveImagePath(activity, null);
                // The result is a file URI string of the corrected copy, not a plain path.
                filePath = Uri.fromFile(photoFile).toString();
            }
        }
        else if (requestCode == 1)
        {
            //Gallery handler
            Uri selectedImage = data.getData();
            // The selected image is copied into app storage and corrected there, so the original
            // picked image is left as it was.
            filePath = applyCorrectionsToImage(activity, selectedImage, overrideExistingImage);
        }
        // Null when the code is unknown, no camera path was stored, or the gallery copy failed.
        return filePath;
    }

    public static String applyCorrectionsToImage (Activity activity, Uri imagePathFromGallery, boolean overrideExistingImage)
    {
        String filePath = null;
        try
        {
            // This value is replaced on the next line by the new file's path, which is the path
            // scaleImage later decodes.
            saveImagePath(activity,imagePathFromGallery.toString());
            File photoFile = createImageFile(activity, overrideExistingImage);
            copyUriToFile(activity, imagePathFromGallery, photoFile);
            // copyUriToFile deletes the target on failure, so this check turns a failed copy into
            // an IOException and a null result.
            if (!photoFile.exists())
            {
                throw new IOException("Could not copy the selected image");
            }
            // The returned File is ignored because the correction rewrites the same path.
            correctOrientation(activity, photoFile);
            filePath = Uri.fromFile(photoFile).toString();
        }
        catch (IOException exception)
        {
            Logger.errorWithThrowable("ImagePickerUtil", "applyCorrectionsToImage(): IOException", exception);
        }
        return filePath;
    }

    /**
     * Copy errors are logged, not thrown, and the partial or empty file is deleted.
     */
    private static void copyUriToFile(Activity activity, Uri source, File into) {
        // Streams start as null so the finally block closes only those that were opened.
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(source);
            out = new FileOutputStream(into);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read reports end of stream with -1.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ex) {
            Logger.errorWithThrowable("ImagePickerUtil", "savefile()", ex);
            into.delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                Logger.errorWithThrowable("ImagePickerUtil", "savefile()", ex);
            }
        }
    }

    /**
     * Only builds the File and records its path; nothing is created on disk until the camera or
     * the copy writes to it.
     */
    public static File createImageFile (Activity activity, boolean overrideExistingImage) throws IOException
    {
        //Create an image file name
        File image = buildImageFile(overrideExistingImage);
        // Save a file: <currentPhotoPath> - file saved from createImageFile(), the current active image
        saveImagePath(activity,image.getAbsolutePath());
        return image;
    }

    private static File buildImageFile (boolean overrideExistingImage) throws IOException
    {
        String imageFileName = "IMG_migarage";
        // With override on, every image gets the same name and replaces the last one; otherwise a
        // second-resolution "_yyyyMMdd_HHmmss" suffix is added, so two images made in the same
        // second share a name.
        if(!overrideExistingImage)
        {
            String timeStamp = new SimpleDateFormat("_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
            imageFileName = imageFileName+timeStamp;
        }
        File storageDir = getPhotoStorageDir();
        return new File(storageDir, imageFileName + ".jpg");
    }

    private static File getPhotoStorageDir()
    {
        File path = null;
        String state = Environment.getExternalStorageState();
        // When external storage isn't mounted the directory is null.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            path = getAlbumDir(getAlbumName());

            // mkdirs returns false for a folder that already exists, so the exists check separates
            // that case from a real failure.
            if ( !path.mkdirs() && !path.exists()) {
                Logger.error("CameraSample", "failed to create directory");
                return null;
            }
        }
        return path;
    }

    private static String getAlbumName ()
    {
        return "miGarage";
    }

    private static File getAlbumDir (String albumName)
    {
        // The album is a subfolder of the application's external cache directory.
        return new File(PhoenixApplication.getInstance().getExternalCacheDir(), (albumName));
    }

    private static File correctOrientation(Activity activity, File img)
    {
        String filename = img.getAbsolutePath();
        try
        {
            ExifInterface ei = new ExifInterface(filename);
            // A missing orientation tag reads as normal, which leads to an angle of 0.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int angle = 0;
            // Only the three plain rotations set an angle; every other value, mirrored ones
            // included, gives 0.
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
            // Angle 0 still goes through rotateImage, so every image is downscaled and re-encoded.
            return rotateImage(activity, img, angle);
        }
        catch (IOException e)
        {
            // An unreadable file is returned unchanged.
            return img;
        }
    }

    private static File rotateImage(Activity activity, File img, int degree)
    {
        String filename = img.getAbsolutePath();
        File image = new File(filename);
        FileOutputStream fOut = null;
        boolean shouldOverwrite = true;
        File temp;
        // A single fixed temp.jpg is reused on every call, in external app files when mounted,
        // otherwise in internal files.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            temp = new File(activity.getExternalFilesDir(null), "temp.jpg");
        }
        else
        {
            temp = new File(activity.getFilesDir(), "temp.jpg");
        }
        try {
            // The copy fills temp, and scaleImage then overwrites temp with the re-encoded,
            // decoded image.
            copyFile(image, temp);
            Bitmap bmp = scaleImage(activity, temp, maxImageWidth, maxImageHeight);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotation is applied with filtering; for 0 degrees the matrix is identity.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            fOut = new FileOutputStream(temp.getAbsolutePath());
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            bmp.recycle();
        }
        catch (Exception e)
        {
            // Any failure, including a failed decode, leaves the original file untouched.
            shouldOverwrite = false;
        }
        finally
        {
            try
            {
                if (fOut != null)
                {
                    fOut.close();
                    // The result is copied back over the original only when the output stream
                    // opened and no step failed; temp is deleted only if that stream opened.
                    if (shouldOverwrite)
                    {
                        copyFile(temp, image);
                    }
                    temp.delete();
                }
            }
            catch (IOException e) {}
        }
        // The same path is returned whether or not the rewrite succeeded.
        return image;
    }

    private static void copyFile(File src, File dst) throws IOException
    {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst))
        {
            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
        }
    }

    private static Bitmap scaleImage(Activity activity, File holder, int width, int height)
    {
        // The source is the saved path, not holder, with the class-wide size bounds.
        Bitmap newBitmap = ImageUtils.decodeSampledBitmap(getSavedImagePath(activity), maxImageWidth, maxImageHeight);
        FileOutputStream newImage = null;
        try
        {
            newImage = new FileOutputStream(holder);
            // The decoded image is written into holder at full JPEG quality before the caller
            // rotates it.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, newImage);
            newImage.flush();
        }
        catch (Exception e) {}
        finally
        {
            try
            {
                if (newImage != null)
                {
                    newImage.close();
                }
            }
            catch (IOException e) {}
        }
        // A null decode makes compress fail into the empty catch, and rotateImage then fails too
        // and keeps the original file.
        return newBitmap;
    }

}
