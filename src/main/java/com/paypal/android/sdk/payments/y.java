/*
 * Forwards each click, with the clicked view, to a static LoginActivity method; the activity is
 * fixed at construction.
 */
package com.paypal.android.sdk.payments;

import android.view.View;

final class y implements View.OnClickListener {
  private LoginActivity a;
  
  y(LoginActivity loginactivity) {
    a = loginactivity;
  }
  
  public final void onClick(View view) {
    LoginActivity.access$2900(a, view);
  }
}
