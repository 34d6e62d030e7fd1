/*
 * Tells whether the app package named by ALIPAY_PACKAGE is installed: it asks the package manager
 * for that package's info and treats NameNotFoundException as not installed.
 */
package alipay;

import android.content.Context;
import android.content.pm.PackageManager;

public class AlipayChecker {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * True when the Alipay app is installed on the device.
     */
    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
