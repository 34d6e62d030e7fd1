package com.dramebex.wallet.type;

/**
 * The result of a wallet operation.
 */
public interface IMcsaResult {

    /**
     * Stop the module.
     */
    void stop();

    /**
     * Cancel the operation.
     *
     * Return: if it can be cancelable, return true.
     */
    boolean cancel();

    /**
     * Get the result of the execution in error-code format.
     * 
     * If the operation succeeded, return ErrorCode.SUCCESS.
     * If it failed, return one of the other values, to indicate the type of failure.
     */
    ErrorCode getErrorCode();

    /**
     * Get the status of execution.
     *
     * Return: true= If some operation is currently executing.
     */
    boolean isRunning();
}
