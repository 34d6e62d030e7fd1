/*
 * Whether Wi-Fi is connected, as a two-valued state.
 */
package com.norvavo.android.util;

public enum WifiState {
    CONNECTED, DISCONNECTED
}
