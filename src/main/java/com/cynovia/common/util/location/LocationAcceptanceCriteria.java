package com.cynovia.common.util.location;

import android.location.Location;

/**
 * OneTimeLocationSupplier only calls accepts with a non-null location.
 */
public interface LocationAcceptanceCriteria {
    /**
     * Decides if location is accepted to be processed
     * @param location the location being checked
     * @return true if the location is acceptable
     */
    boolean accepts(Location location);
}
