/*
 * Date field for registration forms in which typing is disabled, so a click opens a
 * DatePickerDialog whose maximum date is today. A picked date is written into the field in
 * ZalmevoConfig's date format. getValue converts that text to "dd.MM.yyyy" and returns the raw
 * text if parsing fails. When the picker opens, onClick parses getValue's result with the format
 * taken from the params, so setParams must run before a non-empty field is clicked.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.cynovia.common.util.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Basic view for date fields inside forms
 *
 */
public class CustomDateView extends CustomEditView implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Built in setParams from the params' date format and used only to parse the current value
     * when the picker opens.
     */
    private SimpleDateFormat dateFormat;
    private String dateValue;

    public CustomDateView(Context context) {
        super(context);
        // Turning focus off keeps the keyboard from opening. Clicks on both the inner edit text
        // and the row itself go to onClick.
        getEditText().setFocusable(false);
        getEditText().setFocusableInTouchMode(false);
        getEditText().setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setParams(RegistrationFormParams params) {
        super.setParams(params);
        dateFormat = new SimpleDateFormat(params.getDateFormat(), Locale.getDefault());
        if (params.getValue() != null)
            editText.setText(params.getValue());
    }

    @Override
    public void onClick(View v) {
        Calendar calendar;
        String dateString = getValue();

        // An empty field, including one whose text failed to parse in getValue, falls through to
        // the default picker date.
        if (!"".equals(dateString)) {
            calendar = DateUtil.toCalendar(dateFormat, dateString);
        } else {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -18);
        }

        // An empty field opens the picker 18 years before today, with the same month and day; a
        // chosen date opens the picker at that date.
        DatePickerDialog datePicker = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      /* Set Maximum date as current date  */
        datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePicker.show();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Calendar starts at the current time, and only its year, month and day are replaced.
        // monthOfYear is zero-based, as in Calendar, so picking 5 March 1990 arrives as 1990, 2,
        // 5.
        Calendar cal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat(ZalmevoConfig.getInstance().getDateFormat());

        getEditText().setText(sdf.format(cal.getTime()));
        // A successful pick clears any invalid highlight left from an earlier validation.
        setFieldValid(true);
    }

    @Override
    public String getValue() {
        String date;
        // For example, with an input format of yyyy-MM-dd, the text "1990-03-05" parses and is
        // returned as "05.03.1990".
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(ZalmevoConfig.getInstance().getDateFormat());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd.MM.yyyy");

        try {
            Date d = inputDateFormat.parse(getEditText().getText().toString());

            date = outputDateFormat.format(d);

        } catch (ParseException pe) {

            // Text that doesn't parse, including an empty field, is returned unchanged, so an
            // empty field yields "".
            date = getEditText().getText().toString();
        }
        return date;
    }
}
