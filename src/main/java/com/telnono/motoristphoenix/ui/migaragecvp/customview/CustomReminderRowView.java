/*
 * Shows one vehicle reminder as a row with an icon, a title and an expiry line. The row can be
 * tapped open to edit its expiry date, or swiped left to reveal a clear button. The constructor
 * inflates the layout, has ButterKnife bind the views and click handlers, fills them from the
 * reminder, and picks create or edit mode by whether an expiry date exists. Saving, resetting and
 * clearing go through ReminderHelper callbacks that show loaders, then collapse the row or slide
 * the cover back and ask the owning VehicleDetailsActivity to refresh its reminders. Expanding a
 * row first collapses any expanded sibling rows in the same parent.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ui.migaragecvp.migarage.VehicleDetailsActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.IntentFormatter;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.animation.AnimationHelper;
import com.cynovia.mgcommon.animation.listener.AnimationEndListener;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGEditText;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Views are public so the generated injector can assign them. The only constructor takes a
 * VehicleDetailsActivity rather than a plain Context.
 */
public class CustomReminderRowView extends LinearLayout {

  @InjectView(R.id.reminder_row_container)
  public ViewGroup reminderRowContainer;
  @InjectView(R.id.reminder_main_container)
  public RelativeLayout reminderIconMainContainer;
  @InjectView(R.id.reminder_main_cover_container)
  public ViewGroup reminderMainCover;

  @InjectView(R.id.reminder_icon_image)
  public PhoenixImageView icon;
  @InjectView(R.id.reminder_title)
  public MGTextView nameView;
  @InjectView(R.id.reminder_subtitle)
  public PhoenixTextViewLoading reminderDateView;

  @InjectView(R.id.expanding_layout)
  public ViewGroup reminderExpandingContainer;
  @InjectView(R.id.reminder_date_edit)
  public MGEditText reminderDateEdit;
  @InjectView(R.id.reminder_date_icon)
  public View reminderDateIcon;
  @InjectView(R.id.set_reminder_button)
  public PhoenixTextViewLoading setReminderButton;
  @InjectView(R.id.edit_reminder_button_container)
  public ViewGroup editReminderButtonContainer;
  @InjectView(R.id.reminder_reset_button)
  public PhoenixTextViewLoading resetReminderButton;
  @InjectView(R.id.reminder_done_button)
  public PhoenixTextViewLoading doneReminderButton;

  @InjectView(R.id.check_reminder_button)
  public ImageView checkReminderButton;
  @InjectView(R.id.check_reminder_loader)
  public PhoenixTextViewLoading checkReminderLoader;
  @InjectView(R.id.clear_reminder_button)
  public ImageView clearReminderButton;
  @InjectView(R.id.clear_reminder_loader)
  public PhoenixTextViewLoading clearReminderLoader;

  @InjectView(R.id.reminder_banner_image)
  public PhoenixImageView banner;

  @InjectView(R.id.divider_line)
  public View dividerLine;

  /**
   * Set when the row expands and cleared as soon as collapseRow runs. Sibling rows read it to find
   * the open row, and swiping is blocked while it is true.
   */
  private boolean expanded;
  /**
   * Visibility given back to the divider whenever the row collapses; expanding always hides the
   * divider.
   */
  private int dividerVisibility = View.VISIBLE;
  /**
   * The same pattern formats the date shown in the edit field and parses it back, so a date picked
   * here round-trips. It follows the default locale.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat(AppSettings.getInstance().getDateFormat(), Locale.getDefault());
  VehicleDetailsActivity activity;
  private RobbinsVehicle vehicle;
  RobbinsReminder reminder;
  /**
   * Loaded from the reminder, then replaced by the parsed edit text on each save; null means no
   * expiry is set.
   */
  private Date expiryDate;
  private ScrollView scrollContainer;

  /**
   * The reminder is linked to the vehicle before any value is read from it. scrollContainer is
   * only passed on to the expand animation.
   */
  public CustomReminderRowView(VehicleDetailsActivity context, RobbinsVehicle vehicle, RobbinsReminder reminder, ScrollView scrollContainer) {
    super(context);

    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.layout_reminder_row, this, true);
    // inflate with attachToRoot true returns this row, so the binding searches the row's own
    // children. The views must be bound before the text setup below.
    ButterKnife.inject(contentView, this);

    reminderDateEdit.setHint(T.migarageCvpVehicleDetails.expiryDateHint);
    setReminderButton.setText(T.migarageCvpVehicleDetails.setReminderButton);
    doneReminderButton.setText(T.migarageCvpVehicleDetails.closeButton);
    resetReminderButton.setText(T.migarageCvpVehicleDetails.resetButton);

    reminderDateView.setTouchEnabled(false);

    activity = context;
    this.vehicle = vehicle;
    this.reminder = reminder;
    this.scrollContainer = scrollContainer;
    this.reminder.setRobbinsVehicle(this.vehicle);

    icon.setImageUrl(this.reminder.getIconUrl());
    nameView.setText(this.reminder.getName());
    expiryDate = this.reminder.getExpiryDate();
    // Stays null when there is no expiry date, and getReminderColorRes then receives null when
    // picking the icon background color.
    Integer daysToExpiration = null;
    if (expiryDate == null) {
      reminderDateView.setText(T.migarageCvpVehicleDetails.setReminderText);
    } else {
      daysToExpiration = DateUtil.getDaysUntil(expiryDate);
      reminderDateView.setText(ReminderHelper.getExpiryText(expiryDate));
    }

    icon.setBackgroundColor(activity.getResources().getColor(ReminderHelper.getReminderColorRes(daysToExpiration)));
    // With no date, only the set button shows, for creating the reminder. With a date, the field
    // is prefilled and the done and reset buttons are offered instead.
    if (expiryDate == null) {
      editReminderButtonContainer.setVisibility(GONE);
      setReminderButton.setVisibility(VISIBLE);
      doneReminderButton.setVisibility(GONE);
      resetReminderButton.setVisibility(GONE);
    } else {
      reminderDateEdit.setText(dateFormat.format(this.reminder.getExpiryDate()));
      editReminderButtonContainer.setVisibility(VISIBLE);
      setReminderButton.setVisibility(GONE);
      doneReminderButton.setVisibility(VISIBLE);
      resetReminderButton.setVisibility(VISIBLE);
    }
    banner.setVisibility(View.GONE);

    // Handles both taps and horizontal swipes on the cover. Returning true consumes every event,
    // so this listener alone decides what counts as a click.
    reminderMainCover.setOnTouchListener(new OnTouchListener() {
      private float downX;
      private float downY;
      private int moveCount;

      @Override
      public boolean onTouch(final View view, MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // Each gesture measures from its own down point and starts a fresh move count.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          downX = eventX;
          downY = eventY;
          moveCount = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          moveCount++;
          if (!expanded && reminder.getExpiryDate() != null) { // Only allow swiping when the reminder has data and is not expanded
            float deltaX = eventX - downX;
            // A move counts only from the third move event and when it is at least 10 pixels from
            // the down point. The new x is clamped between minus the clear button width and zero;
            // for example, with width 120, an x of -150 becomes -120. The cover can reveal the
            // clear button but cannot move right.
            if (moveCount >= 3 && Math.abs(deltaX) >= 10) {
              // Only make the view move when there was some sufficient movement
              float translationX = view.getX() + deltaX;
              if (translationX < -clearReminderButton.getWidth()) {
                translationX = -clearReminderButton.getWidth();
              } else if (translationX > 0) {
                translationX = 0;
              }
              view.setX(translationX);
              // Don't let parent handle scroll, otherwise it will interfere with swiping left/right
              reminderRowContainer.requestDisallowInterceptTouchEvent(true);
            }
          }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
          // A release counts as a click when fewer than 7 moves came and the finger stayed under
          // 16 pixels from the down point on both axes. For example, 4 moves and a 10 pixel drift
          // still toggle the row.
          if (moveCount < 7 && Math.abs(downX - eventX) < 16 && Math.abs(downY - eventY) < 16) {
            // It is considered a click
            view.performClick();

              // A cover left partly swiped slides back to zero first, and the row toggles only
              // when that animation ends.
              if(reminderMainCover.getX() != 0)
              {
                  resetCoverPosition(new RowAnimationListener() {
                      @Override
                      public final void onAnimationEnd() {
                          toggleExpanded();
                      }
                  });
              }else
                {
                    toggleExpanded();
                }

          } else {
            // Finger was released, want to swipe the button back into position, swipe-left or swipe-right
            float ownX = view.getX();
            // Otherwise the cover snaps by half widths, using integer division. With a clear
            // button 121 pixels wide the threshold is -60, so an x of -70 snaps to -121 and an x
            // of -50 slides back to 0. Past half the check button width, it snaps right to that
            // width.
            if (ownX > checkReminderButton.getWidth() / 2) {
              reminderMainCover.getX();
              AnimationHelper.translateX(reminderMainCover, checkReminderButton.getWidth(), 200, null);
            } else if (ownX < -clearReminderButton.getWidth() / 2) {
              reminderMainCover.getX();
              AnimationHelper.translateX(reminderMainCover, -clearReminderButton.getWidth(), 200, null);
            } else if (ownX != 0) {
              resetCoverPosition(null);
            }
          }
        }
        return true;
      }
    });
  }

  /**
   * Reads the edit field with dateFormat and moves the time to 23:59:59 of that day, so the expiry
   * covers the whole chosen day. Text the format cannot parse returns null.
   */
  private Date parseEditedExpiryDate() {
    try {
      Date reminderExpiry = dateFormat.parse(reminderDateEdit.getText().toString());
      Calendar cal = Calendar.getInstance();
      cal.setTime(reminderExpiry);
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      reminderExpiry = cal.getTime();
      return reminderExpiry;
    } catch (ParseException e1) {
      // An unparsable date leaves the reminder without expiry date
    }
    return null;
  }

  /**
   * Precondition: the row is attached to a ViewGroup parent. Whether to collapse is decided by the
   * expanding container's visibility, not by the expanded flag.
   */
  final void toggleExpanded() {
    ViewGroup collapsible = reminderExpandingContainer;
    if (collapsible.getVisibility() == View.VISIBLE) {
      collapseRow(null);
    } else {
      ViewGroup parent = (ViewGroup) getParent();
      // Keeps one row open: every sibling row still marked expanded is collapsed before this one
      // opens.
      for (int i = 0; i < parent.getChildCount(); ++i) {
        if (parent.getChildAt(i) instanceof CustomReminderRowView) {
          CustomReminderRowView rowView = ((CustomReminderRowView) parent.getChildAt(i));
          if (rowView.expanded != false) {
            rowView.collapseRow(null);
          }
        }
      }

      int[] location = new int[2];
      getLocationOnScreen(location);
      // rowY / size is the row's top as a fraction of the display height. For example, a row at
      // 480 pixels on a 1920 pixel display passes 0.25 to the expand animation, along with the
      // scroll container.
      float rowY = location[1];

      Display display = activity.getWindowManager().getDefaultDisplay();
      Point p = new Point();
      display.getSize(p);
      float size = p.y; // height of the display in pixels

      dividerLine.setVisibility(GONE);
      AnimationHelper.expand(collapsible, 300, scrollContainer, rowY / size, null);
      expanded = true;
    }
  }

  @OnClick(R.id.reminder_banner_image)
  protected final void onBannerClick() {
    // Rows without a banner URL ignore the tap.
    if (!TextUtils.isEmpty(reminder.getBannerUrl())) {
      IntentFormatter.openUrl(activity, reminder.getBannerUrl());
    }
  }

  @OnClick(R.id.set_reminder_button)
  protected final void onSetReminderClick() {
    GAEvent.MigarageRemindersSetReminderReminderType.send(reminder.getReminderType());
    // An empty field only shows a short toast. Passing true makes ReminderHelper treat the save as
    // a new reminder.
    if (reminderDateEdit.getText() == null || reminderDateEdit.getText().toString().isEmpty()) { // Reminder creation is only available if some date exists
      Toast.makeText(activity, T.migarageAlerts.selectExpiryDate, Toast.LENGTH_SHORT).show();
    } else {
      saveReminder(setReminderButton, true);
    }
  }

  @OnClick(R.id.reminder_reset_button)
  protected final void onResetReminderClick() {
    GAEvent.MigarageRemindersResetReminderReminderType.send(reminder.getReminderType());
    //Disable the close button during the reset
    doneReminderButton.setClickable(false);
    // Deletes the stored reminder through ReminderHelper. On success or failure the row collapses
    // first, and the done button becomes clickable again only when that collapse animation ends.
    ReminderHelper.deleteReminder(reminder, new WebServiceCallback() {
      @Override
      public final void onStart() {
        super.onStart();
        resetReminderButton.startLoadingAnimation();
      }

      @Override
      public final void onSuccess(Object response) {
        RowAnimationListener listener = new RowAnimationListener() {
          @Override
          public final void onAnimationEnd() {
            // Local reminder data is cleared only after the delete succeeded, and the activity
            // then refreshes its reminders.
            reminder.reset();
            activity.refreshReminders();
            doneReminderButton.setClickable(true);
          }
        };
        collapseRow(listener);
      }

      @Override
      public final void onFailure(WebServiceFailure error) {
        RowAnimationListener listener = new RowAnimationListener() {
          @Override
          public final void onAnimationEnd() {
            Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
            doneReminderButton.setClickable(true);
          }
        };
        collapseRow(listener);
      }

      @Override
      public final void onFinish() {
        resetReminderButton.stopLoadingAnimation();
        super.onFinish();
      }
    });
  }

  @OnClick(R.id.clear_reminder_button)
  protected final void onClearReminderClick() {
    GAEvent.MigarageRemindersDeleteReminderReminderType.send(reminder.getReminderType());
    performClearReminder();
  }

  private void performClearReminder() {
    // Same delete as the reset path, but reached from the swiped cover. The clear button is
    // swapped for its loader while the request runs, and the cover slides back to zero before the
    // refresh or the error toast.
    ReminderHelper.deleteReminder(reminder, new WebServiceCallback() {
      @Override
      public final void onStart() {
        super.onStart();
        clearReminderButton.setVisibility(View.GONE);
        clearReminderLoader.startLoadingAnimation();
      }

      @Override
      public final void onSuccess(Object response) {
        RowAnimationListener listener = new RowAnimationListener() {
          @Override
          public final void onAnimationEnd() {
            reminder.reset();
            activity.refreshReminders();
          }
        };
        resetCoverPosition(listener);
      }

      @Override
      public final void onFailure(WebServiceFailure error) {
        RowAnimationListener listener = new RowAnimationListener() {
          @Override
          public final void onAnimationEnd() {
            Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
          }
        };
        resetCoverPosition(listener);
      }

      @Override
      public final void onFinish() {
        super.onFinish();
        // Brings the clear button back after either outcome.
        clearReminderButton.setVisibility(View.VISIBLE);
        clearReminderLoader.stopLoadingAnimation();
      }
    });
  }

  @OnClick(R.id.reminder_done_button)
  protected final void onDoneReminderClick() {
    GAEvent.MigarageRemindersAdjustExpireDateReminderType.send(reminder.getReminderType());
    // false makes this an update of the existing reminder with the edited date.
    saveReminder(doneReminderButton, false);
  }

  @OnClick(R.id.reminder_date_edit)
  protected final void onDateEditClick() {
    // DatePicker months are zero-based like Calendar's, so they pass straight to cal.set. The
    // current time of day is kept, and the field shows only what dateFormat prints.
    final DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
          Calendar cal = Calendar.getInstance();
          cal.set(year, monthOfYear, dayOfMonth);
          reminderDateEdit.setText(dateFormat.format(cal.getTime()));
      }
    };
    String reminderDate = reminderDateEdit.getText().toString();
    Calendar cal;
    // The picker opens on the date already in the field, or on today when the field is empty.
    if (!"".equals(reminderDate)) {
      cal = DateUtil.parseCalendar(dateFormat, reminderDate);
    } else {
      cal = Calendar.getInstance();
    }

    DatePickerDialog datePickerDialog = new DatePickerDialog(activity, callback, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    // 86400000 ms is one day, so the minimum is one second short of 24 hours from now, and the
    // earliest day offered is tomorrow.
    datePickerDialog.getDatePicker().setMinDate((Calendar.getInstance().getTimeInMillis() + 86400000L) - 1000L);
    datePickerDialog.show();
  }

  /**
   * newReminder chooses between create and update. Reset is disabled while saving and re-enabled
   * once the save ends, successful or not.
   */
  private void saveReminder(final PhoenixTextViewLoading button, final boolean newReminder) {
    // The edited text, not the stored reminder date, decides the outcome. If it cannot be parsed,
    // the reminder's expiry is cleared and the row just collapses, with no server call.
    expiryDate = parseEditedExpiryDate();
    resetReminderButton.setClickable(false);
    if (expiryDate != null) {
      reminder.setExpiryDate(expiryDate);
      ReminderHelper.saveReminder(vehicle, reminder, newReminder, new ResponseCallback() {
        @Override
        public final void onStart() {
          super.onStart();
          // A null button is allowed; then no loader runs.
          if (button != null) {
            button.startLoadingAnimation();
          }
        }

        @Override
        public final void onResponse(Object response) {
          final RowAnimationListener listener = new RowAnimationListener() {
            @Override
            public final void onAnimationEnd() {
              activity.refreshReminders();
                resetReminderButton.setClickable(true);
            }
          };
          // On success the collapse is posted to the UI thread through runOnUiThread. The refresh
          // and the re-enabling of the reset button wait for the collapse animation to end.
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              collapseRow(listener);
            }
          });

        }

        @Override
        public final void onFailure(WebServiceFailure error) {
          RowAnimationListener listener = new RowAnimationListener() {
            @Override
            public final void onAnimationEnd() {
              Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
              resetReminderButton.setClickable(true);
            }
          };
          collapseRow(listener);
        }

        @Override
        public final void onFinish() {
          super.onFinish();
          if (button != null) {
            button.stopLoadingAnimation();
          }
        }
      });
    } else {
      reminder.setExpiryDate(null);
      resetReminderButton.setClickable(true);
      collapseRow(null);
    }
  }

  /**
   * expanded turns false at once, before the collapse animation ends, so a sibling expanding right
   * after sees this row as closed. The listener, which may be null, is handed to the collapse
   * animation.
   */
  final void collapseRow(AnimationEndListener listener) {
    dividerLine.setVisibility(dividerVisibility);
    AnimationHelper.collapse(reminderExpandingContainer, 300, listener);
    expanded = false;
  }

  /**
   * Slides the cover back to x 0. callback, which may be null, is handed to the animation to run
   * when it ends.
   */
  final void resetCoverPosition(AnimationEndListener callback) {
    reminderMainCover.getX();
    AnimationHelper.translateX(reminderMainCover, 0, 200, callback);
  }

  /**
   * Named base for the anonymous animation-end listeners in this class; each instance supplies
   * onAnimationEnd. As an inner class, each listener keeps a reference to its row.
   */
  abstract class RowAnimationListener implements AnimationEndListener {
  }

}
