/*
 * Small string helpers: a random base-36 token from one shared SecureRandom, and the lower-case
 * hex MD5 digest of a text's UTF-8 bytes.
 */
package com.norvavo.android.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Strings {

    private static final SecureRandom random = new SecureRandom();

    public static String randomString() {
        // The value is signed, so the token may start with '-' and its length varies.
        return Long.toString( random.nextLong(), 36 );
    }

    public static String md5Hex( String text ) {
        try {
            StringBuilder hex = new StringBuilder();
            for ( byte b : MessageDigest.getInstance( "MD5" ).digest( text.getBytes( StandardCharsets.UTF_8 ) ) ) {
                // "%02x" prints each byte as two hex digits, padding values below 16, so the
                // digest is always 32 characters.
                hex.append( String.format( "%02x", b ) );
            }
            return hex.toString();
        } catch ( NoSuchAlgorithmException e ) {
            throw new IllegalStateException( e );
        }
    }
}
