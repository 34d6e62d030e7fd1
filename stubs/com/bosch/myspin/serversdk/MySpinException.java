// Stand-in for the Bosch mySPIN server SDK's exception (the SDK is proprietary, not on Maven Central).
package com.bosch.myspin.serversdk;

public class MySpinException extends Exception {

    public MySpinException(String message) {
        super(message);
    }
}
