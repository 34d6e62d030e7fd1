package com.telnono.motoristphoenix.utils.connectedcar;

import java.io.Serializable;

/**
 * What the locked-account screen needs after the PIN was entered wrongly too often in the car: the
 * allowed number of attempts and the wallet error.
 */
public class AccountLockedErrorHelper implements Serializable {

    private final int retryCount;
    private final int errorCode;

    public AccountLockedErrorHelper(int retryCount, int errorCode) {
        this.retryCount = retryCount;
        this.errorCode = errorCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
