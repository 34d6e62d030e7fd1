// Stand-in for the UnionPay payment plugin's pay screen: the plugin (and UnionPay's servers) can't be had here, so the order
// is never paid; the screen closes at once with the plugin's answer for a payment the user did not complete, "cancel".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
