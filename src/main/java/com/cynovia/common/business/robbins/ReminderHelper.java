/*
 * Builds the reminder lists the MiGarage screens show and sends reminder changes to the Robbins
 * Reminders resource. Configured ReminderType rows give one template per type, and a vehicle's
 * live reminders replace the template of their type; the lists built here are ordered by
 * BY_SORT_ORDER. Day counts from DateUtil.getDaysUntil pick the due set, the colour and the expiry
 * text, with DUE_DAYS as the due limit. saveReminder and deleteReminder wrap their callback with
 * refreshing, so the screen in the static scrollCallbacks field is refreshed after a successful
 * change.
 */
package com.cynovia.common.business.robbins;

import com.cynovia.common.T;
import com.cynovia.common.database.dao.robbins.RobbinsVehicleDao;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.robbins.RobbinsReminder;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.google.gson.JsonObject;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.common.ui.migarage.ScrollCallbacks;
import com.cynovia.sitibv.zalmevo.china.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The reminders of the MiGarage vehicles (service, insurance, ...): which are live, how soon they
 * expire, and their storage on the device and on the Robbins Reminders resource.
 */
public class ReminderHelper {

    private static final String REMINDERS = "Reminders";
    /** Reminders that expire within this many days are due. */
    private static final int DUE_DAYS = 7;

    /**
     * Sorts by ascending sort order, with a null order treated as Integer.MAX_VALUE so it goes
     * last: orders 2, null, 1 sort as 1, 2, null. Comparing instead of subtracting keeps MAX_VALUE
     * from overflowing.
     */
    private static final Comparator<RobbinsReminder> BY_SORT_ORDER = new Comparator<RobbinsReminder>() {
        @Override
        public int compare(RobbinsReminder lhs, RobbinsReminder rhs) {
            int l = lhs.getSortOrder() != null ? lhs.getSortOrder() : Integer.MAX_VALUE;
            int r = rhs.getSortOrder() != null ? rhs.getSortOrder() : Integer.MAX_VALUE;
            return l < r ? -1 : (l == r ? 0 : 1);
        }
    };

    /** The reminders not deleted, in their sort order. */
    public static List<RobbinsReminder> filterReminders(List<RobbinsReminder> reminders) {
        List<RobbinsReminder> result = new ArrayList<>();
        if (reminders != null) {
            for (RobbinsReminder reminder : reminders) {
                // A reminder is left out when it is deleted or marked for a pending delete, and a
                // null flag counts as false. A null list gives an empty list.
                if (!Boolean.TRUE.equals(reminder.getDeleted()) && !Boolean.TRUE.equals(reminder.getDoDeleteAction())) {
                    result.add(reminder);
                }
            }
        }
        // Collections.sort is stable, so reminders with an equal order keep their list order.
        Collections.sort(result, BY_SORT_ORDER);
        return result;
    }

    /** One reminder for each configured reminder type: the vehicle's own of that type, else a new one to set. */
    public static List<RobbinsReminder> getRemindersForVehicle(RobbinsVehicle vehicle) {
        List<RobbinsReminder> reminders = getReminders();
        // Each live reminder of the vehicle takes the display name, icon and order of its type's
        // template and then takes that template's place; types the vehicle has no reminder of keep
        // the unsaved template.
        for (RobbinsReminder own : filterReminders(vehicle.getReminderList())) {
            for (int i = 0; i < reminders.size(); i++) {
                RobbinsReminder type = reminders.get(i);
                if (type.getReminderType().equals(own.getReminderType())) {
                    own.setName(type.getName());
                    own.setIconUrl(type.getIconUrl());
                    own.setSortOrder(type.getSortOrder());
                    reminders.set(i, own);
                }
            }
        }
        return reminders;
    }

    /** One reminder for each reminder type of the configuration, in the configured order. */
    public static List<RobbinsReminder> getReminders() {
        List<RobbinsReminder> reminders = new ArrayList<>();
        try {
            for (ReminderType type : new MGBaseDao<ReminderType, Integer>(ReminderType.class).selectAll()) {
                RobbinsReminder reminder = new RobbinsReminder();
                reminder.setReminderType(type.getReminderId());
                reminder.setName(type.getReminderName());
                reminder.setIconUrl(type.getReminderImageUrl());
                reminder.setSortOrder(type.getSortOrder());
                reminders.add(reminder);
            }
        } catch (SQLException e) {
            // On a database error the trace is printed and the types read so far are returned,
            // possibly none.
            e.printStackTrace();
        }
        Collections.sort(reminders, BY_SORT_ORDER);
        return reminders;
    }

    /** The live reminders that expire within DUE_DAYS days or have expired. */
    public static List<RobbinsReminder> getDueReminders(List<RobbinsReminder> reminders) {
        List<RobbinsReminder> due = new ArrayList<>();
        for (RobbinsReminder reminder : filterReminders(reminders)) {
            // Reminders without an expiry date are never due. Expired ones have a negative day
            // count and are included: -3 and 7 are due, 8 is not.
            if (reminder.getExpiryDate() != null && DateUtil.getDaysUntil(reminder.getExpiryDate()) <= DUE_DAYS) {
                due.add(reminder);
            }
        }
        return due;
    }

    /** The colour of a reminder expiring in the given number of days (null: no date set). */
    public static int getReminderColorRes(Integer daysToExpiration) {
        if (daysToExpiration == null) {
            return R.color.light_grey;
        }
        // Zero or fewer days (today or expired) take the today colour; 1 to 7 days take orange and
        // 8 or more take green.
        if (daysToExpiration <= 0) {
            return R.color.reminder_today;
        }
        return daysToExpiration <= DUE_DAYS ? R.color.smooth_orange : R.color.smooth_green;
    }

    public static String getExpiryText(Date expiryDate) {
        // Day counts map to texts as follows: -2 gives expired, 0 today and 1 tomorrow; 12 gives
        // the due-in text followed by 12, and 45 gives one month; 75 gives 75 / 30 = 2 months, and
        // 400 gives the year text.
        int days = DateUtil.getDaysUntil(expiryDate);
        if (days < 0) {
            return T.migarageCvpVehicleDetails.expiredText;
        } else if (days == 0) {
            return T.migarageCvpVehicleDetails.todayText;
        } else if (days == 1) {
            return T.migarageCvpVehicleDetails.tomorrowText;
        } else if (days < 30) {
            return T.migarageCvpVehicleDetails.dueInText + " " + days;
        } else if (days < 60) {
            return T.migarageCvpVehicleDetails.dueInMonthText;
        } else if (days < 365) {
            return (days / 30) + " " + T.migarageCvpVehicleDetails.dueInMonthsText;
        }
        return T.migarageCvpVehicleDetails.dueInYearText;
    }

    /** The reminders of all stored vehicles. */
    public static void fetchReminders(DbListener<List<RobbinsReminder>> listener) {
        // Runs in a background DatabaseTask through VehicleService.inDatabase. It joins the live
        // reminders of each vehicle from selectAllWithoutDeleteAction, vehicle by vehicle.
        VehicleService.inDatabase(listener, new VehicleService.DbOperation<List<RobbinsReminder>>() {
            @Override
            public List<RobbinsReminder> run() throws SQLException {
                List<RobbinsReminder> reminders = new ArrayList<>();
                for (RobbinsVehicle vehicle : new RobbinsVehicleDao().selectAllWithoutDeleteAction()) {
                    reminders.addAll(filterReminders(vehicle.getReminderList()));
                }
                return reminders;
            }
        });
    }

    /** The screen showing the vehicle's reminders; it is refreshed after each change. */
    public static ScrollCallbacks scrollCallbacks;

    /** Answers the callback, then refreshes the reminders screen. */
    private static WebServiceCallback<Object> refreshing(final WebServiceCallback callback) {
        // Every event is forwarded when a callback is given. Only success also refreshes the
        // screen, after the caller has been answered, so failures leave the shown list untouched.
        return new WebServiceCallback<Object>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (scrollCallbacks != null) {
                    scrollCallbacks.refreshReminders();
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                if (callback != null) {
                    callback.onFailure(failure);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
    }

    /** Creates (newReminder) or changes the reminder of the vehicle on the server, then on the device. */
    public static void saveReminder(final RobbinsVehicle vehicle, final RobbinsReminder reminder, final boolean newReminder,
                                    WebServiceCallback callback) {
        // The vehicle link is set before sending, so the reminder that is sent and later stored
        // carries it.
        reminder.setVehicleId(vehicle.getRobbinsId());
        reminder.setRobbinsVehicle(vehicle);
        // A new reminder is POSTed without an id; a change is PATCHed under the reminder's own id.
        RobbinsEntityRequest.send(newReminder ? HttpMethod.POST : HttpMethod.PATCH, REMINDERS, newReminder ? null : reminder.getId(),
                reminder, refreshing(callback), new RobbinsEntityRequest.StoreOperation() {
                    @Override
                    public Object store(JsonObject result) throws SQLException {
                        // The Id in the server's answer becomes the reminder's id before the row
                        // is created or updated, so the stored row uses the server's id.
                        reminder.setId(result.get("Id").getAsString());
                        new MGBaseDao<RobbinsReminder, String>(RobbinsReminder.class).createOrUpdate(reminder);
                        // Only a new reminder is appended to the vehicle's list, so a changed one
                        // is not listed twice.
                        if (newReminder) {
                            List<RobbinsReminder> reminders = vehicle.getReminderList();
                            reminders.add(reminder);
                            vehicle.setReminderList(reminders);
                        }
                        return reminder;
                    }
                });
    }

    /** Removes the reminder on the server, then on the device. */
    public static void deleteReminder(final RobbinsReminder reminder, WebServiceCallback callback) {
        RobbinsEntityRequest.send(HttpMethod.DELETE, REMINDERS, reminder.getId(), null, refreshing(callback), new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                new MGBaseDao<RobbinsReminder, String>(RobbinsReminder.class).delete(reminder);
                // The reminder is also dropped from the vehicle it points to, when it has one, so
                // that vehicle's list stops showing it.
                RobbinsVehicle vehicle = reminder.getRobbinsVehicle();
                if (vehicle != null) {
                    List<RobbinsReminder> reminders = vehicle.getReminderList();
                    reminders.remove(reminder);
                    vehicle.setReminderList(reminders);
                }
                return reminder;
            }
        });
    }
}
