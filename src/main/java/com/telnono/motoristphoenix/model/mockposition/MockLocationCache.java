/*
 * Keeps one process-wide MockLocation that is read from and written through to MockLocationUtil's
 * shared preferences. A saved location wins over the in-memory default.
 */
package com.telnono.motoristphoenix.model.mockposition;

import app.log.Logger;

/**
 * 位置 信息单例实体
 */
public class MockLocationCache {

    private static MockLocationCache mInstance;
    /**
     * Static, so it lives longer than any single instance and is shared by all callers.
     */
    private static MockLocation mLocation;

    private MockLocationCache() {

        // The default has only id 2 set; its other fields keep MockLocation's own defaults.
        if (mLocation == null) {
            mLocation = new MockLocation();
            mLocation.setId(2);
        }
    }

    public static MockLocationCache getInstance() {
        if (mInstance == null) {
            synchronized (MockLocationCache.class) {
                if (mInstance == null) {
                    mInstance = new MockLocationCache();
                }
            }
        }

        return mInstance;
    }

    /**
     * A stored location replaces the cached object, so callers then get a fresh instance built
     * from the preferences rather than the default.
     */
    public MockLocation getMockLocation() {
        if (MockLocationUtil.getCachedLocation() != null) {
            mLocation = MockLocationUtil.getCachedLocation();
            return mLocation;
        }

        return mLocation;
    }

    public void setMockLocation(MockLocation location) {
        // Fields are copied into the current object, so references that callers already hold see
        // the new values.
        mLocation.setId(location.getId());
        mLocation.setLatitude(location.getLatitude());
        mLocation.setLongitude(location.getLongitude());
        mLocation.setSelected(location.isSelected());
        mLocation.setTitle(location.getTitle());
        Logger.logDebug("WebService", mLocation.getLatitude() + "..." + mLocation.getLongitude() + "..." + mLocation.getId());

        // Saves the argument itself; a null argument would already have failed at getId above.
        MockLocationUtil.cacheLocation(location);
    }
}
