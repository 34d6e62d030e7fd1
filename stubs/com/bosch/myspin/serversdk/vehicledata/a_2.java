// Stand-in for the Bosch mySPIN server SDK's MySpinVehicleData (obfuscated a_2): a(name) = has the value, b(name) = the value.
package com.bosch.myspin.serversdk.vehicledata;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, Object> values = new HashMap<>();

    public boolean a(String name) {
        return values.containsKey(name);
    }

    public Object b(String name) {
        return values.get(name);
    }
}
