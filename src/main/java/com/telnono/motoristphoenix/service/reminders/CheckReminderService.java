/*
 * Runs the reminder checks when the service is started: it asks for the global configuration and,
 * once a usable one arrives, builds the refuel, maintenance and document reminder tasks around
 * this service and that configuration and has each one check its reminder in turn.
 */
package com.telnono.motoristphoenix.service.reminders;

import android.app.IntentService;
import android.content.Intent;

import com.cynovia.common.business.RequestExecutor;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;

/**
 * The intent service that checks for reminders.
 *
 */
public class CheckReminderService extends IntentService {
    /**
     * Constructor
     */
    public CheckReminderService() {
        super("CheckReminderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RequestExecutor.loadGlobalConfig(new SingleResponseCallback<GlobalConfig>() {
            @Override
            public void onSuccess(GlobalConfig globalConfig) {
                // A null configuration, or one without inner config data, ends the run with no
                // task created.
                if (globalConfig != null && globalConfig.getConfig() != null) {
                    ReminderTask[] reminderTasks =
                        new ReminderTask[]{new RefuelReminderTask(CheckReminderService.this, globalConfig),
                            new MaintenanceReminderTask(CheckReminderService.this, globalConfig),
                            new DocumentReminderTask(CheckReminderService.this, globalConfig)
                        };
                    for (ReminderTask task : reminderTasks) {
                        task.checkReminder();
                    }
                }
            }
        });

    }
}
