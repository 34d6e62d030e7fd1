package com.cynovia.common.util.adobeanalytics;

import com.adobe.mobile.b;

public enum AdobeAnalyticsEvent {
    NavigateStation("NavigateStation"),
    RecordDriveJourney("RecordDriveJourney"),
    FinishFuaGTransaction("FinishFuaGTransaction");

    private String eventName;

    AdobeAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final void send() {
        b.a(this.eventName, null);
    }
}
