/*
 * Refuel kind of ReminderTask, announced under notification id 701.
 */
package com.telnono.motoristphoenix.service.reminders;

import android.content.Context;

import com.cynovia.common.model.global.GlobalConfig;

/**
 * The refuel reminders of the vehicles.
 */
public class RefuelReminderTask extends ReminderTask {

    /**
     * One substring, so any type name containing fuel matches, e.g. Refuel or Fuel level.
     */
    private static final String[] KEYWORDS = {"fuel"};

    public RefuelReminderTask(Context context, GlobalConfig globalConfig) {
        super(context, globalConfig);
    }

    @Override
    protected String[] getTypeKeywords() {
        return KEYWORDS;
    }

    @Override
    protected int getNotificationId() {
        return 701;
    }
}
