// Stand-in for the Bosch mySPIN server SDK's MySpinServerSDK (obfuscated l): the phone is never connected to a car,
// so listeners get no calls, no vehicle data is available and vehicle data reads are empty.
// a() = sharedInstance, a/b(listener) = (un)registerConnectionStateListener, a(key) = hasVehicleData,
// a/b(listener, key) = (un)registerVehicleDataListenerForKey, b(key) = getVehicleData.
package com.bosch.myspin.serversdk;

public final class l {

    /** ConnectionStateListener: a(connected) = onConnectionStateChanged. */
    public interface a_2 {
        void a(boolean connected);
    }

    private static final l INSTANCE = new l();

    public static l a() {
        return INSTANCE;
    }

    public void a(l.a_2 listener) throws MySpinException {
    }

    public void b(l.a_2 listener) throws MySpinException {
    }

    public boolean a(long key) throws MySpinException {
        return false;
    }

    public void a(p listener, long key) throws MySpinException {
    }

    public void b(p listener, long key) throws MySpinException {
    }

    public com.bosch.myspin.serversdk.vehicledata.a_2 b(long key) throws MySpinException {
        return new com.bosch.myspin.serversdk.vehicledata.a_2();
    }
}
