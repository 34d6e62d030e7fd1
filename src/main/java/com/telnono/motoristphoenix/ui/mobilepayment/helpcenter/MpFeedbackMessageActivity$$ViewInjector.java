/*
 * Binds the views of MpFeedbackMessageActivity from its layout into the activity's fields and
 * wires the two button clicks; reset clears the same eight fields back to null. Each lookup uses
 * findRequiredView, which fails with the quoted field description when the id is missing, so
 * layout ids and field types must stay in step with the @InjectView annotations.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpFeedbackMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpFeedbackMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mpp_confirmation_layout, "field 'confirmationContainer'");
    target.confirmationContainer = view;
    view = finder.findRequiredView(source, R.id.mpp_form_layout, "field 'formContainer'");
    target.formContainer = view;
    view = finder.findRequiredView(source, R.id.mpp_message, "field 'messageEditText'");
    target.messageEditText = (PhoenixEditText) view;
    // The send button's click calls sendFeedbackEmail directly, so renaming that method or
    // changing its signature must be mirrored here.
    view = finder.findRequiredView(source, R.id.mpp_send_button, "field 'sendButton' and method 'onClickSendButton'");
    target.sendButton = (PhoenixDoubleStateTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          target.sendFeedbackEmail();
        }
      });
    // Continue only closes the activity with finish(); it sits on the confirmation layout shown
    // after the e-mail chooser returns.
    view = finder.findRequiredView(source, R.id.mpp_continue_button, "field 'continueButton' and method 'onClickContinueButton'");
    target.continueButton = (PhoenixDoubleStateTextViewLoading) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          target.finish();
        }
      });
    // The three confirmation views use the empty_* ids, so the feedback layout must contain views
    // with those ids.
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'confirmImageView'");
    target.confirmImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'confirmTitle'");
    target.confirmTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'confirmText'");
    target.confirmText = (MGTextView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpFeedbackMessageActivity target) {
    target.confirmationContainer = null;
    target.formContainer = null;
    target.messageEditText = null;
    target.sendButton = null;
    target.continueButton = null;
    target.confirmImageView = null;
    target.confirmTitle = null;
    target.confirmText = null;
  }
}
