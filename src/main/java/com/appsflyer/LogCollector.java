/*
 * Keeps a single process-wide collector that appends each message, stamped with the current time
 * in milliseconds, to an in-memory list. Nothing here trims or reads the list.
 */
package com.appsflyer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogCollector {

    private static LogCollector instance = new LogCollector();

    @SuppressWarnings("unused")
    public static class LogEntry {
        private long timestamp;
        private String message;
        public LogEntry(String msg) {
            this.message = msg;
            this.timestamp = new Date().getTime();
        }
    }

    /**
     * Entries stay in insertion order. The field is package-private, so other classes in this
     * package can reach it.
     */
    List<LogEntry> logs = new ArrayList<LogEntry>();

    private LogCollector() {
    }

    public static LogCollector getInstance() {
        return instance;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void addLog(String msg) {
        logs.add(new LogEntry(msg));
    }

}
