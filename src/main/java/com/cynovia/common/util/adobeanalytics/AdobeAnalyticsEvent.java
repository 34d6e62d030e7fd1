/*
 * Maps each constant to an analytics action name and, on send, reports that action through the
 * Adobe Mobile Analytics SDK with no context data.
 */
package com.cynovia.common.util.adobeanalytics;

import com.adobe.mobile.Analytics;

public enum AdobeAnalyticsEvent {
    NavigateStation("NavigateStation"),
    RecordDriveJourney("RecordDriveJourney"),
    FinishFuaGTransaction("FinishFuaGTransaction");

    private String eventName;

    AdobeAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final void send() {
        Analytics.trackAction(this.eventName, null);
    }
}
