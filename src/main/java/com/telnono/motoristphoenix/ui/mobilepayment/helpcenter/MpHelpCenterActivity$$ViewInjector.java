/*
 * Binds the help center's image and text views to MpHelpCenterActivity's fields and attaches the
 * click actions for its five tappable views; reset nulls the eight bound fields. Each click first
 * sends its GAEvent and then navigates. The play icon opens the video screen, the feedback and FAQ
 * items open their activities, the call item opens the dialer, and the terms item opens
 * MpTermsAndConditionsActivity. The four item layouts are looked up only to attach listeners, so
 * they have no matching fields.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ZalmevoConfig;
import app.session.AppSession;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpHelpCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mp_video_image, "field 'videoImage'");
    target.videoImage = (PhoenixImageView) view;
    // Only the play icon is clickable; the video image itself gets no listener.
    view = finder.findRequiredView(source, R.id.mp_play_icon_view, "field 'playIcon' and method 'onClickPlayButton'");
    target.playIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          GAEvent.HelpCenterHelpCenterViewHelpVideo.send();
          MpHelpCenterVideoActivity.launchHelpCenterVideo(target);
        }
      });
    view = finder.findRequiredView(source, R.id.mp_feedback_item_title, "field 'feedbackItemTitleView'");
    target.feedbackItemTitleView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_feedback_item_text, "field 'feedbackItemTextView'");
    target.feedbackItemTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_call_item_title, "field 'callItemTitleView'");
    target.callItemTitleView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_call_item_text, "field 'callItemTextView'");
    target.callItemTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_faq_item, "field 'faqItemView'");
    target.faqItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.mp_tc_item, "field 'tcItemView'");
    target.tcItemView = (MGTextView) view;
    // Each listener here does its work inline, and the method names quoted in the descriptions
    // only appear in the error raised when a view is missing.
    view = finder.findRequiredView(source, R.id.mp_feedback_item_layout, "method 'onClickFeedbackButton'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          GAEvent.HelpCenterHelpCenterClickSendMessage.send();
          MpFeedbackMessageActivity.launchFeedbackMessage(target);
        }
      });
    view = finder.findRequiredView(source, R.id.mpp_call_item_layout, "method 'onClickCallButton'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          GAEvent.HelpCenterHelpCenterCallShell.send();
          // ACTION_DIAL only fills the dialer with the number and leaves placing the call to the
          // user. The number comes from the mobile payments config, so a configured 123 becomes
          // the URI tel:123.
          Intent intent = new Intent(Intent.ACTION_DIAL);
          intent.setData(Uri.parse("tel:"+ ZalmevoConfig.getInstance().getMobilePayments().getContactPhone()));
          target.startActivity(intent);
        }
      });
    view = finder.findRequiredView(source, R.id.mpp_faq_item_layout, "method 'onClickFaqButton'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          GAEvent.HelpCenterHelpCenterClickFAQ.send();
          MpFaqActivity.launchFaq(target);
        }
      });
    view = finder.findRequiredView(source, R.id.mpp_tc_item_layout, "method 'onClickTcButton'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          View p0
        ) {
          GAEvent.HelpCenterHelpCenterOpenTC.send();
          // The title and text are read from AppSession's global config at click time and passed
          // on as intent extras, so the terms screen shows whatever that config holds when tapped.
          MpTermsAndConditionsActivity.launchTermsAndConditions(target, AppSession.getGlobalConfig().getContent().getTermsAndConditions().getTitle(), AppSession.getGlobalConfig().getContent().getTermsAndConditions().getText());
        }
      });
  }

  public static void reset(com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity target) {
    target.videoImage = null;
    target.playIcon = null;
    target.feedbackItemTitleView = null;
    target.feedbackItemTextView = null;
    target.callItemTitleView = null;
    target.callItemTextView = null;
    target.faqItemView = null;
    target.tcItemView = null;
  }
}
