// Stand-in for Dynatrace OneAgent's data collection level.
package com.dynatrace.android.agent.conf;

public enum DataCollectionLevel {
    USER_BEHAVIOR
}
