package com.dramebex.wallet.type;

/**
 * The interface for the listener of failure of an operation.
 */
public interface IResultListener {

    /**
     * Sent when the operation fail.
     *
     * @param resultCode Result code
     * @param resultObject Additional information
     */
    void onError(int resultCode, Object resultObject);
}
