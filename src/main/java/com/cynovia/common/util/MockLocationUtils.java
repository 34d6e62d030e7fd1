package com.cynovia.common.util;

import android.location.Location;

import com.cynovia.common.Environment;
import com.telnono.motoristphoenix.ZalmevoAppBase;
import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;

/**
 * Location checks that take the test builds' mock position into account.
 */
public class MockLocationUtils {

    public static boolean isLocationEnabled() {
        return LocationUtils.isLocationEnabled();
    }

    /**
     * A real fix is needed except in QA and UAT builds with a mock position chosen (mock id 2 means
     * "use the real location").
     */
    public static boolean isRealLocationRequired() {
        if (!ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.QA)
                && !ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            return true;
        }
        MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();
        return mockLocation == null || mockLocation.getId() == 2;
    }

    /** Whether the fix comes from a real provider, not a mock location app. */
    public static boolean isRealLocation(Location location) {
        return !location.isFromMockProvider();
    }
}
