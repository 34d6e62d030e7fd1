/*
 * Connects MpReconnectPaypalActivity to its layout. inject looks up each required view by id
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. reset
 * sets those same six fields back to null. The activity calls ButterKnife.inject in onCreateBase,
 * so the fields are null before that call and after reset.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.mobilepayment.MpPaypalActionActivity;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpReconnectPaypalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpReconnectPaypalActivity target, Object source) {
    View view;
    // The description string only labels the field, and the method, in the failure ButterKnife
    // reports when the id is missing from source.
    view = finder.findRequiredView(source, R.id.mp_reconnect_paypal_image_view, "field 'reconnectPaypalImageView'");
    target.reconnectPaypalImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mp_reconnect_paypal_title, "field 'reconnectPaypalTitle'");
    target.reconnectPaypalTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_reconnect_paypal_text, "field 'reconnectPaypalText'");
    target.reconnectPaypalText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_reconnect_paypal_continue, "field 'reconnectPaypalButton' and method 'onClickContinueButton'");
    target.reconnectPaypalButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View p0) {
          // A click does nothing unless checkInternetWithDialog returns true; when it does,
          // MpPaypalActionActivity opens with the RECONNECT action for the target activity.
          if (((BaseActivity)target).checkInternetWithDialog((DialogListener) null)) {
            MpPaypalActionActivity.start(target, MpPaypalActionActivity.PayPalAction.RECONNECT);
          }
        }
      });
    view = finder.findRequiredView(source, R.id.mp_reconnect_paypal_spinner_layout, "field 'spinnerLayout'");
    target.spinnerLayout = view;
    view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderImageView'");
    target.loaderImageView = view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpReconnectPaypalActivity target) {
    target.reconnectPaypalImageView = null;
    target.reconnectPaypalTitle = null;
    target.reconnectPaypalText = null;
    target.reconnectPaypalButton = null;
    target.spinnerLayout = null;
    target.loaderImageView = null;
  }
}
