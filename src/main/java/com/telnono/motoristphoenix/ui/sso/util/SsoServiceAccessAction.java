/*
 * Five constants naming what the button in SsoServiceAccessParameter triggers.
 */
package com.telnono.motoristphoenix.ui.sso.util;

import java.io.Serializable;

public enum SsoServiceAccessAction implements Serializable {
    Migration,
    Login,
    Payments,
    Drive,
    Loyalty,
}
