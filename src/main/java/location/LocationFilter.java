package location;

import android.location.Location;

/**
 * This interface is the core of the One Time Location Supplier it defines how to filter the updates by different criteria.
 */
public interface LocationFilter
{
    /**
     * Accepts or rejects a location
     * @param location The location that will be handled to accept or reject.
     * @return A boolean that inform is the location is meet the criteria.
     */
    boolean accept(Location location);
}
