// Stand-in for Dynatrace OneAgent's activity lifecycle event type (used only as a type argument by the code).
package com.dynatrace.android.lifecycle.event;

public enum ActivityEventType {
}
