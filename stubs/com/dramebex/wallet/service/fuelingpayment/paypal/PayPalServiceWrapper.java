// Stand-in for the wallet library's PayPal login screen: the PayPal SDK and the wallet service can't be had, so no PayPal account is linked and the screen closes as cancelled.
package com.dramebex.wallet.service.fuelingpayment.paypal;

import android.app.Activity;
import android.os.Bundle;

public class PayPalServiceWrapper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
