/*
 * Defines each keypad key as a shown digit or symbol plus an optional letter caption, and maps a
 * digit string back to its key.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters;

import com.cynovia.common.AppState;

public enum KeyboardEnum {
    KEY_1("1", ""),
    KEY_2("2", "ABC"),
    KEY_3("3", "DEF"),
    KEY_4("4", "GHI"),
    KEY_5("5", "JKL"),
    KEY_6("6", "MNO"),
    KEY_7("7", "PQRS"),
    KEY_8("8", "TUV"),
    KEY_9("9", "WXYZ"),
    KEY_EMPTY("", ""),
    KEY_0("0", ""),
    KEY_CLEAR("", ""),
    KEY_A("A","A"),
    KEY_B("B","B"),
    KEY_C("C","C"),

    // locale specific value !!!
    KEY_DOT(AppState.getLocalConfig().getDecimalSeparator(),""),

    KEY_QR("", "");

    /**
     * Enum constants are shared for the whole process, so the setters change a key everywhere.
     * KEY_DOT's separator is read once, when the enum is first loaded.
     */
    private String keyNumber;
    private String keyText;

    KeyboardEnum(String keyNumber, String keyText) {
        this.keyNumber = keyNumber;
        this.keyText = keyText;
    }

    public String getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(String keyNumber) {
        this.keyNumber = keyNumber;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    /**
     * Returns the first key in declaration order whose number matches. An empty string therefore
     * gives KEY_EMPTY, not KEY_CLEAR or KEY_QR. Null or an unknown string falls through to
     * KEY_CLEAR.
     */
    public static KeyboardEnum getKeyFromString(String keyNumber) {
        for (int i = 0; i < KeyboardEnum.values().length; i++) {
            KeyboardEnum ke = values()[i];
            if (ke.getKeyNumber().equals(keyNumber)) {
                return ke;
            }
        }

        return KEY_CLEAR;
    }
}
