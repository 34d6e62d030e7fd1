package com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters;

/**
 * One page of the PIN screens: the text asking for the PIN (enter, confirm, old PIN).
 */
public class PinPage {

    private final String title;

    public PinPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
