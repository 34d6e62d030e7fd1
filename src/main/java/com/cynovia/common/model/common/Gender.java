package com.cynovia.common.model.common;

/**
 * Gender as the profile stores it: the account keeps the value string.
 */
public enum Gender {
    MALE("Male"),
    FEMALE("Female");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
