package com.telnono.motoristphoenix.business;

/**
 * The error codes of the FRN loyalty backend (FrnErrorResponse.getCode) that the screens answer
 * with their own message. The values are chosen here: nothing in the code gives them.
 */
public final class FrnErrorCodes {

    public static final String PASSWORD_INVALID = "PASSWORD_INVALID";
    public static final String ERROR_PASSWORD_INVALID = PASSWORD_INVALID;
    public static final String TIME_OUT = "TIME_OUT";
    public static final String ERROR_TIME_OUT = TIME_OUT;
    public static final String PHONE_NUMBER_INVALID = "PHONE_NUMBER_INVALID";
    public static final String PHONE_NUMBER_IN_USE = "PHONE_NUMBER_IN_USE";
    public static final String EMAIL_IN_USE = "EMAIL_IN_USE";
    public static final String AGE_TOO_LOW = "AGE_TOO_LOW";
    public static final String NO_TRANSACTIONS = "NO_TRANSACTIONS";

    private FrnErrorCodes() {
    }
}
