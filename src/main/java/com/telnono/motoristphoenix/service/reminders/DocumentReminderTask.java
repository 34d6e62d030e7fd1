/*
 * Document kind of ReminderTask, announced under notification id 703.
 */
package com.telnono.motoristphoenix.service.reminders;

import android.content.Context;

import com.cynovia.common.model.global.GlobalConfig;

/**
 * The document reminders of the vehicles.
 */
public class DocumentReminderTask extends ReminderTask {

    /**
     * Matched as substrings, so licen covers licence and license, and mot also matches any type
     * name containing those letters.
     */
    private static final String[] KEYWORDS = {"insurance", "tax", "licen", "registration", "inspection", "mot", "document"};

    public DocumentReminderTask(Context context, GlobalConfig globalConfig) {
        super(context, globalConfig);
    }

    @Override
    protected String[] getTypeKeywords() {
        return KEYWORDS;
    }

    @Override
    protected int getNotificationId() {
        return 703;
    }
}
