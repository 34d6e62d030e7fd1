// Stand-in for the Urban Airship SDK's Autopilot (the SDK is not on Maven Central): nothing takes off, so it is never called.
package com.urbanairship;

import android.content.Context;

public abstract class Autopilot {

    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return AirshipConfigOptions.loadDefaultOptions(context);
    }
}
