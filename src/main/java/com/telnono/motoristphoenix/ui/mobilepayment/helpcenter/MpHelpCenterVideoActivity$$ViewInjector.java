/*
 * Binds the SafetyVideoView with id mp_safety_video into MpHelpCenterVideoActivity.safetyVideo,
 * and findRequiredView fails if the layout lacks it; reset sets that field back to null. No click
 * listeners are attached here, because the activity receives video events through
 * SafetyVideoListener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ui.mobilepayment.customviews.SafetyVideoView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpHelpCenterVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mp_safety_video, "field 'safetyVideo'");
    target.safetyVideo = (SafetyVideoView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterVideoActivity target) {
    target.safetyVideo = null;
  }
}
