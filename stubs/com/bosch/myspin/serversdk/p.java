// Stand-in for the Bosch mySPIN server SDK's VehicleDataListener (obfuscated p): a(key, data) = onVehicleDataUpdate.
package com.bosch.myspin.serversdk;

import com.bosch.myspin.serversdk.vehicledata.a_2;

public interface p {
    void a(long key, a_2 data);
}
