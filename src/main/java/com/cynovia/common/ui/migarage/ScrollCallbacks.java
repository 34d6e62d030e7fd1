package com.cynovia.common.ui.migarage;

/**
 * A screen showing a vehicle's reminders, told to show them again when they change.
 */
public interface ScrollCallbacks {

    void refreshReminders();
}
