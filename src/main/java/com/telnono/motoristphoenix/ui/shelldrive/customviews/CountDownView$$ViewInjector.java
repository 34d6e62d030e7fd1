/*
 * Binds the days, hours, minutes and seconds text views of the countdown layout to CountDownView's
 * fields with required lookups, and reset nulls those four fields again.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class CountDownView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.customviews.CountDownView target, Object source) {
    View view;
    // The quoted field name only feeds the error ButterKnife raises when the id is missing from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.days, "field 'days'");
    target.days = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hours, "field 'hours'");
    target.hours = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.minutes, "field 'minutes'");
    target.minutes = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.seconds, "field 'seconds'");
    target.seconds = (android.widget.TextView) view;
  }

  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.customviews.CountDownView target) {
    target.days = null;
    target.hours = null;
    target.minutes = null;
    target.seconds = null;
  }
}
