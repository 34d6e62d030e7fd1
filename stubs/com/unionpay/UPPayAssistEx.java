// Stand-in for UnionPay's UPPayAssistEx (UnionPay ships it as a jar outside Maven): it opens the payment plugin's screen for
// the order (the stand-in com.unionpay.uppay.PayActivity), whose result ("pay_result") the calling Activity receives.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The request code the plugin's result comes back under. */
    private static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode), REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
