// Stand-in for Dynatrace OneAgent's action event type.
package com.dynatrace.android.agent;

public enum EventType {
    ACTION_MANUAL
}
