package com.telnono.motoristphoenix.model.frn;

/**
 * The answer of adding an FRN member: the new account's number.
 */
public class FrnAccountNumber {

    private String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }
}
