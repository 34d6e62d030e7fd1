package com.telnono.motoristphoenix.model.loyalty;

/**
 * Delivery types paired with the strings the API uses for them.
 */
public enum SolDeliveryType {

    /**
     * Represents a digital element.
     */
    DIGITAL_TYPE("DIGITAL"),

    /**
     * Represents a non-digital element.
     */
    NON_DIGITAL_TYPE("NON-DIGITAL");

    private String json;

    SolDeliveryType(String json) {
        this.json = json;
    }

    /**
     * Obtain the {@link SolDeliveryType} from the json api response string.
     *
     * @param json Json representation of the {@link SolDeliveryType}.
     * @return The {@link SolDeliveryType} that matches the json representation.
     */
    public static SolDeliveryType fromString(String json) {
        for (SolDeliveryType type : SolDeliveryType.values()) {
            // Matching is exact and case-sensitive. An unknown or null string returns null, not a
            // default type.
            if (type.json.equals(json)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the API string, such as "NON-DIGITAL", not the constant name.
     */
    public final String getName() {
        return json;
    }
}
