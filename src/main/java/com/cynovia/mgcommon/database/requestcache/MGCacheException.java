/*
 * Unchecked wrapper so cache code can rethrow a checked exception undeclared.
 */
package com.cynovia.mgcommon.database.requestcache;

public class MGCacheException extends RuntimeException {

    public MGCacheException(Exception e) {
        super(e);
    }
}
