/*
 * Binds BaseMpSafetyWalkthroughActivity's view fields and click handlers from a layout source
 * through ButterKnife's Finder, and clears those fields again in reset. inject looks up each id,
 * casts the view to the field's type, and wires clicks on the continue, help and back views to the
 * activity's methods. A required view that is missing makes findRequiredView fail, and the
 * description string names what needed it. The video and gif views use findOptionalView instead,
 * so they can be null, and the activity code checks for that.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.walkthrough;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import pl.droidsonroids.gif.GifImageView;

public class BaseMpSafetyWalkthroughActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseMpSafetyWalkthroughActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mp_safety_button, "field 'continueButton' and method 'onClickContinueButton'");
    target.continueButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          // Each tap on the continue view goes to onContinueClick, which either pages forward or
          // leaves the walkthrough.
          target.onContinueClick();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.mp_safety_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.screen_title, "field 'actionBarTitle'");
    target.actionBarTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.screen_sub_title, "field 'actionBarSubtitle'");
    target.actionBarSubtitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.secondaryButton, "field 'helpButton' and method 'onHelpClick'");
    target.helpButton = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          target.onHelpClick();
        }
      }
    );
    // In a layout without this id the field stays null, so the subclass's setupVideo and stopVideo
    // skip the video.
    view = finder.findOptionalView(source, R.id.mp_safety_video_view);
    target.videoView = (VideoView) view;
    view = finder.findOptionalView(source, R.id.mp_safety_gif_view);
    target.gifView = (GifImageView) view;
    view = finder.findRequiredView(source, R.id.mp_safety_video_thumbnail, "field 'thumbnailView'");
    target.thumbnailView = (ImageView) view;
    // The back view is looked up only to attach its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onClickBackButton'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      }
    );
  }
  /**
   * Only the fields are set to null; the click listeners attached in inject stay on the views.
   */
  public static void reset(BaseMpSafetyWalkthroughActivity target) {
    target.continueButton = null;
    target.viewPager = null;
    target.actionBarTitle = null;
    target.actionBarSubtitle = null;
    target.helpButton = null;
    target.videoView = null;
    target.gifView = null;
    target.thumbnailView = null;
  }
}
