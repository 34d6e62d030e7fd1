package com.telnono.motoristphoenix.business.auth;

/**
 * Thrown when the SSO auth configuration file misses a field or holds a malformed value.
 */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
