// Stand-in for Google Play services' Wallet InstrumentInfo.
package com.google.android.gms.wallet;

/**
 * Holds the type and details strings as given.
 */
public final class InstrumentInfo {

    private final String type;
    private final String details;

    public InstrumentInfo(String type, String details) {
        this.type = type;
        this.details = details;
    }

    public String getInstrumentType() {
        return type;
    }

    public String getInstrumentDetails() {
        return details;
    }
}
