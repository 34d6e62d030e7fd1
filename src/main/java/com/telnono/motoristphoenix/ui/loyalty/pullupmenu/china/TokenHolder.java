/*
 * Holds a single token string given to its constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

public class TokenHolder {

    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
