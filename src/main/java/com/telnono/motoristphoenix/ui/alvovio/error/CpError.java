/*
 * Carries one payment error's code, the API it came from, and the title, message and button text
 * to show. Being Serializable lets it travel as an intent extra, which is how CpErrorActivity
 * receives it and hands it back.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import java.io.Serializable;

public class CpError implements Serializable {

    private String code;
    private CpErrorApiName api;
    private String title;
    private String message;
    private String buttonText;
    /**
     * Both flags start false because the constructor does not set them; only their setters change
     * them.
     */
    private boolean unknownErrorCode;
    private boolean timeout;

    public CpError(String code, String title, String message, String buttonText, CpErrorApiName api) {
        this.code = code;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.api = api;
    }


    public CpErrorApiName getApi() {
        return api;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnknownErrorCode() {
        return unknownErrorCode;
    }

    public void setUnknownErrorCode(boolean unknownErrorCode) {
        this.unknownErrorCode = unknownErrorCode;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }
}
