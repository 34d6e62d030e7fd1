// Stand-in for the wallet library's PayPal login screen: PayPal can't be had, so the user's consent is taken as given and the
// screen hands the wallet an authorization code of its own making (a linked account, no payment), then closes.
package com.dramebex.wallet.service.fuelingpayment.paypal;

import android.app.Activity;
import android.os.Bundle;

import com.dramebex.wallet.FuelingPaymentService;

import java.util.UUID;

public class PayPalServiceWrapper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FuelingPaymentService(getApplicationContext(), null) { }.returnPaypalAuthCode("stand-in-" + UUID.randomUUID());
        setResult(RESULT_OK);
        finish();
    }
}
