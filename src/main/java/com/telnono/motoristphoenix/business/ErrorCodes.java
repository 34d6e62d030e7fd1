package com.telnono.motoristphoenix.business;

/**
 * The response statuses of the SmartOnline loyalty backend (SmartOnlineErrorResponse.getResponseStatus)
 * that the screens answer with their own message. The numbers are chosen here: nothing in the code gives them.
 */
public final class ErrorCodes {

    public static final Integer INVALID_CARD_NUMBER = 101;
    public static final Integer UNKNOWN_CARD = 102;
    public static final Integer INVALID_CARD_ID = 103;
    public static final Integer INVALID_DATE_OF_BIRTH = 104;
    public static final Integer SECURITY_ANSWERS_REQUIRED = 105;
    public static final Integer WRONG_SECURITY_ANSWER = 106;
    public static final Integer INVALID_PASSWORD = 107;
    public static final Integer NO_USER_WITH_PASSWORD = 108;
    public static final Integer WRONG_OLD_PASSWORD = 109;
    public static final Integer WRONG_OLD_EMAIL = 110;
    public static final Integer NOT_ENOUGH_POINTS = 201;
    public static final Integer NO_VALID_PRODUCT_WITH_CODE = 202;
    public static final Integer GIFT_NOT_ALLOWED_FOR_MOBILE_PARTNER = 203;

    private ErrorCodes() {
    }
}
