package com.telnono.motoristphoenix.service.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * This broadcast receiver schedules the service that checks the reminders.
 *
 */
public class ScheduleAlarmsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast this receiver gets re-arms the daily alarm.
        scheduleAlarm(context);

    }

    /**
     * Schedules the reminder check service to run every day at noon, replacing any previously scheduled alarm.
     */
    public static void scheduleAlarm(Context context) {
        // Picks the next noon. At 12:30 this moves to tomorrow at 12:00; at 11:59 it stays today
        // at 12:00.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour >= 12) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, CheckReminderService.class);
        // Request code 0 and the same intent yield a matching PendingIntent on every call.
        PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
        // Cancelling the earlier alarm first means only one repeating alarm for this service
        // remains.
        am.cancel(pi);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }
}
