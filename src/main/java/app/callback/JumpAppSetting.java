/*
 * Opens the system settings screen for this app when the page asks; nothing is sent back to the
 * page unless execute throws, in which case handle replies with 500.
 */
package app.callback;

import android.app.Activity;

import ralsatra.GlobalH5ContainerFragment;
import app.permissions.PermissionManager;

public class JumpAppSetting extends H5Callback {

    private static String jumpSettingUrl = "sma://global/jumpAppSetting";

    public static String getJumpAppSettingUrl() {
        return jumpSettingUrl;
    }

    @Override
    protected String getSuccessEvent() {
        return "onJumpAppSettingFinished";
    }

    @Override
    protected String getErrorEvent() {
        return "onJumpAppSettingCrash";
    }

    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        PermissionManager.openAppSettings(context);
    }
}
