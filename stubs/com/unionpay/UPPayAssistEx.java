// Stand-in for UnionPay's UPPayAssistEx (UnionPay ships it as a jar outside Maven): the payment plugin is not
// installed, so startPay answers PLUGIN_NOT_FOUND and no payment result is ever broadcast.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
