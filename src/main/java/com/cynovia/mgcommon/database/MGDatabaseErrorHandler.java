/*
 * Turns any exception into an ApiError marked as a database failure that carries the exception's
 * message, and logs it under the shared database tag.
 */
package com.cynovia.mgcommon.database;

import com.cynovia.mgcommon.webservice.error.MGFailureType;

import app.log.Logger;

import error.ApiError;

public class MGDatabaseErrorHandler {

    public static ApiError parseError(Exception ex) {
        ApiError error = new ApiError();
        error.setMessage(ex.getMessage());
        error.setFailureType(MGFailureType.DATABASE_ERROR);
        Logger.logException(MGDao.DATABASE_LOGTAG, error.toString(), ex);
        return error;
    }
}
