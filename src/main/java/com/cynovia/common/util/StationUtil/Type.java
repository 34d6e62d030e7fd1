package com.cynovia.common.util.StationUtil;

/**
 * Main category of a station pin: from the station type (Shell, partner, truck, another partner)
 * or from the user type (oil, distributor, buy store).
 */
public enum Type {
    SHELL,
    PARTNER,
    TRUCK,
    ANOTHER_PARTNER,
    OIL,
    DISTRIBUTOR,
    BUY_STORE
}
