/*
 * Binds the tip dialog's views from its inflated layout to the fragment's fields, and clears them
 * again. inject looks up eleven views by id and casts each one to its field's type. reset sets the
 * same eleven fields to null.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.migarage;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class VehicleReminderTipDialogFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with the given field description if the id is missing from
   * source, so a layout change that drops one of these ids breaks inject at once rather than
   * leaving a null field.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.migaragecvp.migarage.VehicleReminderTipDialogFragment target, Object source) {
    View view;
    // The order of the lookups does not matter; each one only fills its own field.
    view = finder.findRequiredView(source, R.id.reminder_icon_image, "field 'icon'");
    target.icon = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.reminder_tip_title, "field 'title'");
    target.title = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reminder_tip_text, "field 'text'");
    target.text = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reminder_row_view, "field 'reminderRow'");
    target.reminderRow = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_main_cover_container, "field 'reminderCover'");
    target.reminderCover = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.check_reminder_button, "field 'checkReminderButton'");
    // The check and clear buttons and the touch view stay plain Views, so they are assigned
    // without a cast.
    target.checkReminderButton = view;
    view = finder.findRequiredView(source, R.id.clear_reminder_button, "field 'clearReminderButton'");
    target.clearReminderButton = view;
    view = finder.findRequiredView(source, R.id.reminder_title, "field 'reminderTitle'");
    target.reminderTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reminder_subtitle, "field 'reminderSubitle'");
    target.reminderSubitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.got_it_button, "field 'gotItButton'");
    target.gotItButton = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.touch_simulate_view, "field 'touchSimulation'");
    target.touchSimulation = view;
  }

  /**
   * Nulls every field set by inject, after which the fragment must not touch these views until
   * inject runs again.
   */
  public static void reset(com.telnono.motoristphoenix.ui.migaragecvp.migarage.VehicleReminderTipDialogFragment target) {
    target.icon = null;
    target.title = null;
    target.text = null;
    target.reminderRow = null;
    target.reminderCover = null;
    target.checkReminderButton = null;
    target.clearReminderButton = null;
    target.reminderTitle = null;
    target.reminderSubitle = null;
    target.gotItButton = null;
    target.touchSimulation = null;
  }
}
