/*
 * Dialog click listener that treats any button press as a back press by calling onBackPressed on
 * the held LoginActivity.
 */
package com.paypal.android.sdk.payments;

import android.content.DialogInterface;

final class w implements DialogInterface.OnClickListener {

    private LoginActivity a;

    w(LoginActivity loginactivity) {
        a = loginactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        a.onBackPressed();
    }
}
