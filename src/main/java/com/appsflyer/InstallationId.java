/*
 * Provides one installation id per process, cached in a synchronized static field. It looks first
 * in the "appsflyer-data" shared preferences. Failing that, it moves an id from an AF_INSTALLATION
 * file in the app's files directory and deletes the file, or it generates a new id. Both of those
 * paths write the result back to preferences, so later lookups find it there.
 */
package com.appsflyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.UUID;

public class InstallationId {

  private static String installationId = null;

  /**
   * Checked exceptions from the file and generation path come out as RuntimeException. If the file
   * read returns null, the field is left null, so the next call starts over.
   */
  public static synchronized String getInstallationId(Context context) {
    String tmpSId;
    if (installationId == null) {
      tmpSId=loadStoredInstallationId(context);
      if (tmpSId != null){
        installationId = tmpSId;
      }else {
        File installation = new File(context.getFilesDir(), "AF_INSTALLATION");
        try {
          if (!installation.exists()) {
            installationId = generateInstallationId(context);
          } else {
            installationId = readInstallationFile(installation);
            if (installationId == null) {
              throw new IOException("AF_INSTALLATION could not be read");
            }
            //remove old installation files if found.
            installation.delete();
          }
          storeInstallationId(context, installationId);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    }
    return installationId;
  }

  private static String readInstallationFile(File installation) {
    RandomAccessFile f = null;
    byte [] bytes = null;
    try {
      f = new RandomAccessFile(installation, "r");
      // The array is sized from the file length. If readFully gets fewer bytes, it throws, and the
      // catch below turns that into a null result.
      bytes = new byte[(int)f.length()];
      f.readFully(bytes);
      f.close();
    } catch (IOException e) {
      bytes = null;
    }
    finally {
      if (f != null) {
        try {
          f.close();
        } catch (IOException e) {
          // no op here..
        }
      }
    }
    // A failed read returns null. The bytes are decoded with the platform default
    // charset.
    return bytes == null ? null : new String(bytes);
  }

  private static String generateInstallationId(Context context) throws PackageManager.NameNotFoundException {
    String sId;
    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    // From API 9, the id is the first install time in milliseconds, a dash and the absolute value
    // of a random long, for example 1400000000000-987654321. Older devices get a random UUID.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      sId = packageInfo.firstInstallTime +"-"+ Math.abs(new Random().nextLong());
    } else {
      sId = UUID.randomUUID().toString();
    }
    return sId;
  }

  private static String loadStoredInstallationId(Context context) {
    SharedPreferences settings = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    return settings.getString("AF_INSTALLATION", null);
  }

  @SuppressLint("CommitPrefEdits")
  private static void storeInstallationId(Context context, String sId) throws PackageManager.NameNotFoundException {
    SharedPreferences sharedPrefs=context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor=sharedPrefs.edit();
    editor.putString("AF_INSTALLATION", sId);
    // apply writes asynchronously and exists from API 9; older versions fall back to commit, which
    // writes synchronously.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
      editor.apply();
    }else{
      editor.commit();
    }
  }
}
