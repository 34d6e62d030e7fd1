/*
 * Builds a horizontal row of two equal-width date labels, from and to. They are backed by two
 * Calendar fields set so the range runs from one month ago up to now. Tapping a label opens a
 * DatePickerDialog on that label's calendar. A picked date is written into that calendar, both
 * labels are redrawn and the listener gets the full range.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.util.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The "from" / "to" date range above the transactions list. Picking either date reports the
 * range to the listener; it starts at the last month.
 */
public class DateRangeManager {

    public interface OnDatesSelectedListener {
        void onDatesSelected(Date fromDate, Date toDate);
    }

    private final Activity activity;
    private final OnDatesSelectedListener listener;
    private final LinearLayout view;
    private final TextView fromView;
    private final TextView toView;
    /**
     * Both start at the moment of construction; the constructor then moves from back one month.
     */
    private final Calendar from = Calendar.getInstance();
    private final Calendar to = Calendar.getInstance();

    public DateRangeManager(Activity activity, OnDatesSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Calendar.add clamps the day when the earlier month is shorter, so the 31st lands on the
        // last day of that month.
        from.add(Calendar.MONTH, -1);
        // Created before the labels because addDateView adds each label to it. A new LinearLayout
        // is horizontal, so from sits left of to.
        view = new LinearLayout(activity);
        fromView = addDateView(from);
        toView = addDateView(to);
        // Runs last because it writes to both labels.
        showDates();
    }

    public View getView() {
        return view;
    }

    private TextView addDateView(final Calendar date) {
        TextView dateView = new TextView(activity);
        // Width 0 with weight 1 on both labels splits the row evenly between them.
        dateView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // Only year, month and day change; the time of day set at construction is
                        // kept. Either end may be set past the other, and the pair is reported as
                        // it stands.
                        date.set(year, month, day);
                        showDates();
                        // Reports both dates even when only one of them changed.
                        listener.onDatesSelected(from.getTime(), to.getTime());
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        view.addView(dateView);
        return dateView;
    }

    private void showDates() {
        fromView.setText(T.frnTransactions.textDateFrom + " " + DateUtil.formatDate(from.getTime()));
        toView.setText(T.frnTransactions.textDateTo + " " + DateUtil.formatDate(to.getTime()));
    }
}
