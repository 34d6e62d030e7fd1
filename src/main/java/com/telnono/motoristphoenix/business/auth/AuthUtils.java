/*
 * Final class with no members.
 */
package com.telnono.motoristphoenix.business.auth;

public final class AuthUtils {
}
