/*
 * Dialog button listener that ignores the dialog and button index and forwards each click to one
 * static LoginActivity method.
 */
package com.paypal.android.sdk.payments;

import android.content.DialogInterface;

final class t implements DialogInterface.OnClickListener {
  private LoginActivity a;
  
  t(LoginActivity loginactivity) {
    a = loginactivity;
  }
  
  public final void onClick(DialogInterface dialoginterface, int i) {
    LoginActivity.access$4000(a);
  }
}
