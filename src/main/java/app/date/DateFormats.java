package app.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.session.AppSession;

/**
 * Date formats: the one dates are written to and read back from JSON with, and the one shown to
 * the user (the market's date format from the local config).
 */
public class DateFormats {

    public static DateFormat getDateFormat() {
        return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
    }

    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(AppSession.getLocalConfig().getDateFormat(), Locale.getDefault()).format(date);
    }
}
