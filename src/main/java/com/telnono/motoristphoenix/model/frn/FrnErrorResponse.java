package com.telnono.motoristphoenix.model.frn;

/**
 * The error body of an FRN request: its code (see FrnErrorCodes) and message.
 */
public class FrnErrorResponse {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
