package com.cynovia.common.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.date.DateFormats;

/**
 * Date arithmetic and formatting for the screens (market date format, short time, durations).
 */
public class DateUtil {

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /** Whole calendar days between the two dates, whichever comes first. */
    public static int daysBetween(Date first, Date second) {
        return Math.abs(daysFromTo(first, second));
    }

    /** Days from today until the date (negative once it has passed). */
    public static Integer getDaysUntil(Date date) {
        return daysFromTo(new Date(), date);
    }

    /** 0 when the date is today, negative when before today, positive when after or not set (a reminder not yet set). */
    public static int compareWithToday(Date date) {
        return date == null ? 1 : Integer.signum(daysFromTo(new Date(), date));
    }

    public static Calendar parseCalendar(SimpleDateFormat format, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            // An unreadable text leaves today.
        }
        return calendar;
    }

    public static Calendar toCalendar(SimpleDateFormat format, String text) {
        return parseCalendar(format, text);
    }

    /** The date in the market's date format; "" for null. */
    public static String formatDate(Date date) {
        return DateFormats.format(date);
    }

    public static String formatTime(Date date) {
        return date == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /** Milliseconds as h:mm, or h:mm:ss with seconds. */
    public static String formatDuration(long millis, boolean withSeconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        if (withSeconds) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", hours, minutes);
    }

    private static int daysFromTo(Date from, Date to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000d);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
