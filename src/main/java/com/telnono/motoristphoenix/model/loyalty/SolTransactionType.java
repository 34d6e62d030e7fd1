package com.telnono.motoristphoenix.model.loyalty;

/**
 * Transaction types keyed by the integer code from the API: 0 is award and 1 is redemption.
 */
public enum SolTransactionType {

    AWARD_TYPE(0),
    REDEMPTION_TYPE(1);

    private Integer json;

    SolTransactionType(Integer json){
        this.json = json;
    }

    /**
     * Obtain the {@link SolTransactionType} from the json api response integer.
     *
     * @param json Json representation of the {@link SolTransactionType}.
     * @return The {@link SolTransactionType} that matches the json representation.
     */
    public static SolTransactionType fromInteger(Integer json) {
        for (SolTransactionType type : SolTransactionType.values()) {
            // Uses equals on the stored code, so a null or unknown code matches nothing and
            // returns null.
            if (type.json.equals(json)) {
                return type;
            }
        }
        return null;
    }
}
