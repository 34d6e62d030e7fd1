/*
 * View click listener that passes the clicked view to a static LoginActivity method for the held
 * activity.
 */
package com.paypal.android.sdk.payments;

import android.view.View;

final class v implements View.OnClickListener {
  
  private LoginActivity a;
  
  v(LoginActivity loginactivity) {
    a = loginactivity;
  }
  
  public final void onClick(View view) {
    LoginActivity.access$2400(a, view);
  }
}
