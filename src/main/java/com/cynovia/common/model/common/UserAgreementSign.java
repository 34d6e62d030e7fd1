package com.cynovia.common.model.common;

/**
 * Answer to signing a user agreement; status 200 means signed, info carries the message.
 */
public class UserAgreementSign {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
