package com.telnono.motoristphoenix.utils.constants;

/**
 * Fixed values sent to the CP payment backend.
 */
public final class AppConstants {

    /**
     * Retail transaction status sent when a paid transaction is finalized.
     */
    public static final String LETTERS = "Completed";

    private AppConstants() {
    }
}
