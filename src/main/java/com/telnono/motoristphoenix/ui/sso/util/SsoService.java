/*
 * Lists three services, Payments, Drive and Loyalty, as plain constants.
 */
package com.telnono.motoristphoenix.ui.sso.util;

import java.io.Serializable;

public enum SsoService implements Serializable
{
    Payments,
    Drive,
    Loyalty
}
