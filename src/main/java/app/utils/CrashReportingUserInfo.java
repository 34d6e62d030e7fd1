/*
 * A lazily created singleton that configures crash reporting. attachContext builds one line with
 * the build code, environment and market ISO code, and records it as a screen only when it differs
 * from the last line sent. getApplicationToken picks a key by environment group.
 */
package app.utils;

import android.content.Context;

import app.session.AppEnvironment;
import app.session.AppSession;

import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.crashreporting.CrashReporting;

public class CrashReportingUserInfo implements CrashReporting.ReportingConfig {
  private static CrashReportingUserInfo instance;
  /**
   * Static, so the change check covers every call in the process.
   */
  private static String lastUserInfo;

  public static CrashReportingUserInfo getInstance() {
    if (instance == null) {
      instance = new CrashReportingUserInfo();
    }
    return instance;
  }

  @Override
  public void attachContext(Context context) {
    if (context == null) {
      return;
    }

    StringBuilder info = new StringBuilder();

    info.append("Build=" + AppDeviceInfo.getVersionCode());
    info.append(" Environment=" + AppEnvironment.app);
    // A missing market gives an empty code rather than a failure.
    info.append(" Market=" + (AppSession.getMarket() != null ? AppSession.getMarket().getIsoCode() : ""));

    // A repeated info string is skipped, so calls with the same build, environment and market
    // record nothing new.
    if (lastUserInfo == null || !lastUserInfo.equals(info.toString())) {
      lastUserInfo = info.toString();
      CrashReporting.getInstance().recordScreen("Updating user " + lastUserInfo);
    }
  }

  private CrashReportingUserInfo() {
  }

  @Override
  public String getApplicationToken() {
    // The PROD and UAT groups each get their own key, and every other group falls to the default
    // key.
    switch (AppEnvironment.app.getGroup()) {
      case PROD:
        return "YOUR_PROD_APP_KEY";
      case UAT:
        return "YOUR_UAT_APP_KEY";
      default:
        return "YOUR_DEFAULT_APP_KEY";
    }
  }
}
