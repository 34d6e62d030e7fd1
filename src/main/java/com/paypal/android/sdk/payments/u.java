/*
 * Dialog click listener that discards both arguments and calls the same static LoginActivity
 * method used by t.
 */
package com.paypal.android.sdk.payments;

import android.content.DialogInterface;

final class u implements DialogInterface.OnClickListener {
  
  private LoginActivity a;
  
  u(LoginActivity loginactivity) {
    a = loginactivity;
  }
  
  public final void onClick(DialogInterface dialoginterface, int i) {
    LoginActivity.access$4000(a);
  }
}
