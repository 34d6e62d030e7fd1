/*
 * Transaction kinds paired with their text form, "Issuance" and "Redemption". fromString matches
 * that text exactly and case-sensitively. It returns null for anything else, including null input.
 * getName returns the same text.
 */
package com.telnono.motoristphoenix.model.frn;

public enum FrnTransactionType {
    ISSUANCE_TYPE("Issuance"), REDEMPTION_TYPE("Redemption");

    private String json;

    FrnTransactionType(String json) {
        this.json = json;
    }

    public static FrnTransactionType fromString(String text) {
        for (FrnTransactionType frnTransactionType : FrnTransactionType.values()) {
            if (frnTransactionType.json.equals(text)) {
                return frnTransactionType;
            }
        }
        return null;
    }

    public final String getName() {
        return json;
    }
}
