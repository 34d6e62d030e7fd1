/*
 * Maintenance kind of ReminderTask, announced under notification id 702.
 */
package com.telnono.motoristphoenix.service.reminders;

import android.content.Context;

import com.cynovia.common.model.global.GlobalConfig;

/**
 * The maintenance reminders of the vehicles.
 */
public class MaintenanceReminderTask extends ReminderTask {

    /**
     * Both tyre and tire are listed so either spelling matches. A type name that matches several
     * kinds is announced by each task that runs.
     */
    private static final String[] KEYWORDS = {"service", "maintenance", "oil", "tyre", "tire", "brake"};

    public MaintenanceReminderTask(Context context, GlobalConfig globalConfig) {
        super(context, globalConfig);
    }

    @Override
    protected String[] getTypeKeywords() {
        return KEYWORDS;
    }

    @Override
    protected int getNotificationId() {
        return 702;
    }
}
