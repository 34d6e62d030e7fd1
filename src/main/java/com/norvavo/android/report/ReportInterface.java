package com.norvavo.android.report;

/**
 * Opens the screens where a tester writes a report.
 */
public interface ReportInterface {

    void reportBug();

    void reportFeedback();
}
