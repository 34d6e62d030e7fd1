/*
 * Binds the views of an inflated reminder row layout to the public fields of a
 * CustomReminderRowView and routes taps on several of them to the row's handler methods. inject
 * looks up each view by resource id through the ButterKnife finder, casts it to the field's type
 * and stores it, and adds a click listener right after storing each clickable view. reset undoes
 * the field half by nulling the same nineteen fields, so call it only once the row no longer needs
 * its views.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGEditText;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Holds only static methods; the class is never instantiated for binding.
 */
public class CustomReminderRowView$$ViewInjector {
  /**
   * source is the view tree to search. The single local view is reused for every lookup, so each
   * field assignment and listener must follow its own lookup before the next lookup overwrites it.
   * If the layout holds a view of a different type than the field, the cast throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.migaragecvp.customview.CustomReminderRowView target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.reminder_row_container, "field 'reminderRowContainer'");
    target.reminderRowContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_main_container, "field 'reminderIconMainContainer'");
    target.reminderIconMainContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.reminder_main_cover_container, "field 'reminderMainCover'");
    target.reminderMainCover = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_icon_image, "field 'icon'");
    target.icon = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.reminder_title, "field 'nameView'");
    target.nameView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.reminder_subtitle, "field 'reminderDateView'");
    target.reminderDateView = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.expanding_layout, "field 'reminderExpandingContainer'");
    target.reminderExpandingContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_date_edit, "field 'reminderDateEdit' and method 'onClickDate'");
    target.reminderDateEdit = (MGEditText) view;
    // target is final so the anonymous listener can capture it. Each tap ignores the clicked view
    // and calls the row's date handler, which opens the date picker.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onDateEditClick();
          }
        });
    view = finder.findRequiredView(source, R.id.reminder_date_icon, "field 'reminderDateIcon'");
    // The field is a plain View, so no cast is needed here; the same holds for dividerLine below.
    target.reminderDateIcon = view;
    view = finder.findRequiredView(source, R.id.set_reminder_button, "field 'setReminderButton' and method 'onClickSetReminder'");
    target.setReminderButton = (PhoenixTextViewLoading) view;
    // Taps on the set button go to onSetReminderClick, which creates the reminder once a date is
    // entered.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onSetReminderClick();
          }
        });
    view = finder.findRequiredView(source, R.id.edit_reminder_button_container, "field 'editReminderButtonContainer'");
    target.editReminderButtonContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reminder_reset_button, "field 'resetReminderButton' and method 'onClickResetReminder'");
    target.resetReminderButton = (PhoenixTextViewLoading) view;
    // Reset taps delete the stored reminder through onResetReminderClick.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onResetReminderClick();
          }
        });
    view = finder.findRequiredView(source, R.id.reminder_done_button, "field 'doneReminderButton' and method 'onClickDoneReminder'");
    target.doneReminderButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onDoneReminderClick();
          }
        });
    view = finder.findRequiredView(source, R.id.check_reminder_button, "field 'checkReminderButton' and method 'onClickCheckReminder'");
    target.checkReminderButton = (ImageView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
          }
        });
    view = finder.findRequiredView(source, R.id.check_reminder_loader, "field 'checkReminderLoader'");
    target.checkReminderLoader = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.clear_reminder_button, "field 'clearReminderButton' and method 'onClickClearButton'");
    target.clearReminderButton = (ImageView) view;
    // The clear button is uncovered by swiping the row's cover left, and tapping it deletes the
    // reminder.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onClearReminderClick();
          }
        });
    view = finder.findRequiredView(source, R.id.clear_reminder_loader, "field 'clearReminderLoader'");
    target.clearReminderLoader = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.reminder_banner_image, "field 'banner' and method 'onClickBannerImage'");
    target.banner = (PhoenixImageView) view;
    // Banner taps open the reminder's banner link when it has one.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(
            View p0
          ) {
            target.onBannerClick();
          }
        });
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine = view;
  }

  /**
   * Only the fields are cleared. Listeners already set on the views are not removed here, and a
   * later inject can bind the fields again.
   */
  public static void reset(com.telnono.motoristphoenix.ui.migaragecvp.customview.CustomReminderRowView target) {
    target.reminderRowContainer = null;
    target.reminderIconMainContainer = null;
    target.reminderMainCover = null;
    target.icon = null;
    target.nameView = null;
    target.reminderDateView = null;
    target.reminderExpandingContainer = null;
    target.reminderDateEdit = null;
    target.reminderDateIcon = null;
    target.setReminderButton = null;
    target.editReminderButtonContainer = null;
    target.resetReminderButton = null;
    target.doneReminderButton = null;
    target.checkReminderButton = null;
    target.checkReminderLoader = null;
    target.clearReminderButton = null;
    target.clearReminderLoader = null;
    target.banner = null;
    target.dividerLine = null;
  }
}
