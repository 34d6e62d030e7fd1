/*
 * Announces due vehicle reminders of one kind as a system notification. checkReminder reads the
 * reminders of all vehicles not marked for deletion on a background thread. It keeps the due ones
 * whose type name contains a keyword of the subclass, then posts one notification on the main
 * thread if any remain. Subclasses supply only the keywords and the notification id. The id is
 * also the PendingIntent request code, so each kind replaces its own notification.
 */
package com.telnono.motoristphoenix.service.reminders;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.cynovia.common.business.robbins.ReminderHelper;
import com.cynovia.common.database.dao.robbins.RobbinsVehicleDao;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.cynovia.sitibv.zalmevo.china.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log.Logger;

/**
 * One kind of vehicle reminder: the stored reminders of that kind that are due are announced in a
 * notification. The kind is told by the name of the reminder type.
 */
public abstract class ReminderTask {

    protected final Context context;
    protected final GlobalConfig globalConfig;

    protected ReminderTask(Context context, GlobalConfig globalConfig) {
        this.context = context;
        this.globalConfig = globalConfig;
    }

    /** Lower-case parts of the reminder type names of this kind. */
    protected abstract String[] getTypeKeywords();

    /** The notification id of this kind, so each kind keeps one notification. */
    protected abstract int getNotificationId();

    protected boolean matches(String typeName) {
        String name = typeName.toLowerCase(Locale.US);
        for (String keyword : getTypeKeywords()) {
            if (name.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the due reminders of this kind in the background, then announces them.
     */
    public void checkReminder() {
        new AsyncTask<Void, Void, List<RobbinsReminder>>() {
            @Override
            protected List<RobbinsReminder> doInBackground(Void... params) {
                return findDueReminders();
            }

            @Override
            protected void onPostExecute(List<RobbinsReminder> due) {
                // An empty list posts nothing, including the one left after a database error.
                if (!due.isEmpty()) {
                    // The qualifier is needed here. Inside the anonymous AsyncTask the name notify
                    // first finds Object.notify, which takes no argument, so an unqualified call
                    // would not compile.
                    ReminderTask.this.notify(due);
                }
            }
        }.execute();
    }

    private List<RobbinsReminder> findDueReminders() {
        List<RobbinsReminder> due = new ArrayList<>();
        try {
            List<RobbinsReminder> reminders = new ArrayList<>();
            for (RobbinsVehicle vehicle : new RobbinsVehicleDao().selectAllWithoutDeleteAction()) {
                reminders.addAll(ReminderHelper.getRemindersForVehicle(vehicle));
            }
            MGBaseDao<ReminderType, Integer> typeDao = new MGBaseDao<>(ReminderType.class);
            for (RobbinsReminder reminder : ReminderHelper.getDueReminders(reminders)) {
                // A reminder with no type id, or whose id has no stored type, is skipped instead
                // of failing.
                ReminderType type = reminder.getReminderType() != null ? typeDao.selectById(reminder.getReminderType()) : null;
                if (type != null && type.getReminderName() != null && matches(type.getReminderName())) {
                    // The type name is copied onto the reminder so a single-reminder notification
                    // can use it as its title.
                    reminder.setName(type.getReminderName());
                    due.add(reminder);
                }
            }
        } catch (SQLException e) {
            // A database failure is logged, and the reminders matched before it are still
            // returned.
            Logger.logException("ReminderTask", "checkReminder", e);
        }
        return due;
    }

    private void notify(List<RobbinsReminder> due) {
        String title;
        String text;
        // One reminder shows its own name and expiry text. Two or more share a generic title and
        // text, e.g. three due oil services give one combined notification.
        if (due.size() == 1) {
            title = due.get(0).getName();
            text = ReminderHelper.getExpiryText(due.get(0).getExpiryDate());
        } else {
            title = globalConfig.translations.miGarageConnection.titleVehicleReminders;
            text = globalConfig.translations.migarageAlerts.multipleRemindersNotification;
        }
        Intent intent = new Intent(context, BaseActivity.getSplashScreenClass());
        // FLAG_UPDATE_CURRENT, with the kind's id as request code, updates the earlier
        // PendingIntent of that kind instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(getNotificationId(), builder.build());
    }
}
