/*
 * Fills the four view fields of FirstTimeIconStationDialogFragment.Holder by looking each one up
 * by id in a source view, and reset nulls them all again.
 */
package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FirstTimeIconStationDialogFragment$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FirstTimeIconStationDialogFragment.Holder target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent. Each cast throws
    // ClassCastException if the view found has another type.
    view = finder.findRequiredView(source, R.id.icon_popup, "field 'icon_popup'");
    target.icon_popup = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.ok_button, "field 'ok_button'");
    target.ok_button = (MGTextView) view;
  }

  public static void reset(FirstTimeIconStationDialogFragment.Holder target) {
    target.icon_popup = null;
    target.title = null;
    target.copy = null;
    target.ok_button = null;
  }
}
