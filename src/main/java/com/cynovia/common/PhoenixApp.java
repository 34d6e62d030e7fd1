package com.cynovia.common;

/**
 * ZALMEVO is the only app declared.
 */
public enum PhoenixApp {
    ZALMEVO,
}
