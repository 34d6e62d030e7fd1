/*
 * Binds the six view fields of DriveTipDetailsActivity to views looked up by id in source, casting
 * each to its field's declared type, and clears them again on reset.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tips;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class DriveTipDetailsActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, whose description string names the field for the error
   * raised when the id is missing. Each cast then requires the layout view to be of that class.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_details_image, "field 'detailsImage'");
    target.detailsImage = (com.cynovia.common.ui.customviews.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.news_details_play_icon_view, "field 'playButton'");
    target.playButton = view;
    view = finder.findRequiredView(source, R.id.news_details_title, "field 'textTitle'");
    target.textTitle = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.news_details_content, "field 'textContent'");
    target.textContent = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.transparent_cover_view, "field 'transparentCoverView'");
    target.transparentCoverView = view;
    view = finder.findRequiredView(source, R.id.layout_no_internet_container, "field 'noInternetLayout'");
    target.noInternetLayout = (android.widget.RelativeLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the target stops holding references to the views.
   */
  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.tips.DriveTipDetailsActivity target) {
    target.detailsImage = null;
    target.playButton = null;
    target.textTitle = null;
    target.textContent = null;
    target.transparentCoverView = null;
    target.noInternetLayout = null;
  }
}
