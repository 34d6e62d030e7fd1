package com.cynovia.common.model.common;

import java.util.List;

/**
 * The agreements a signed-in user (uuid) still has to sign; status 200 means success.
 */
public class UserUuidAgreement {

    private int status;
    private String info;
    private List<UserAgreement.UserAgreementData> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<UserAgreement.UserAgreementData> getData() {
        return data;
    }
}
