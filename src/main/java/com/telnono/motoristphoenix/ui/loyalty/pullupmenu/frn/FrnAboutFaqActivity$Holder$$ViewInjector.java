/*
 * Binds the two header views of the about-FAQ holder from a source view and casts each to its
 * field type, while reset nulls both fields again. The description string passed to
 * findRequiredView names the field in the error ButterKnife raises when the id is missing.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class FrnAboutFaqActivity$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.FrnAboutFaqActivity.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_video_image, "field 'faqImage'");
    target.faqImage = (com.cynovia.common.ui.customviews.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.faq_play_icon_view, "field 'faqPlayIcon'");
    target.faqPlayIcon = (android.widget.ImageView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.FrnAboutFaqActivity.Holder target) {
    target.faqImage = null;
    target.faqPlayIcon = null;
  }
}
