/*
 * Reports whether the device looks rooted by searching for an executable su file. It first checks
 * a fixed list of system directories, then each directory of the PATH environment variable, and
 * isRooted returns true on the first match. isProxyConfigured separately reports whether the
 * http.proxyHost and http.proxyPort system properties name a proxy.
 */
package app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class RootDetector {
  private static boolean hasSuBinaryInSystemPaths() {
    try {
      final String pathsArray[] = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
      for (String path : pathsArray) {
        File f = new File(path + "su");
        if (f.exists() && f.canExecute()) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  private static boolean hasSuBinaryInPathEnv() {
    List<String> paths = getPathDirectories();
    try {
      for (int i = 0; i < paths.size(); i++) {
        String path = paths.get(i);

        File f = new File(path, "su");
        // Each probed path is printed to standard output.
        System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
        if (f.exists() && f.canExecute()) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  public static boolean isProxyConfigured(Context context) {
    String proxyHost = System.getProperty("http.proxyHost");
    String proxyPort = System.getProperty("http.proxyPort");
    // A missing port becomes -1, which the check below treats as no proxy. For example, a host set
    // with no port returns false.
    if (proxyPort == null) {
      proxyPort = "-1";
    }
    int port = Integer.parseInt(proxyPort);
    return !TextUtils.isEmpty(proxyHost) && port != -1;
  }

  private static List<String> getPathDirectories() {
    String searchPath = System.getenv("PATH");
    List<String> directories = Arrays.asList(searchPath.split(":"));
    return directories;
  }

  public static boolean isRooted() {
    boolean detected = false;
    // PATH is searched only when no system directory holds su, because the || stops at the first
    // true result.
    boolean suExists = hasSuBinaryInSystemPaths() || hasSuBinaryInPathEnv();
    if (suExists) {
      detected = true;
    }
    return detected;
  }
}
