/*
 * Wraps the request cache DAO in static helpers that run database work in a DatabaseTask started
 * through AsyncTaskInstrumentation. One static DAO instance is shared by all helpers. Writes and
 * clean-ups pass a null callback, so nothing is reported back, while select hands the caller's
 * AccountCallback to its task. dbCleanCacheByWebService is the exception and runs on the calling
 * thread.
 */
package com.cynovia.mgcommon.database.requestcache;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import callback.AccountCallback;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@Instrumented
public class MGRequestCacheUtil {

    private static MGRequestCacheDao requestCacheDao = new MGRequestCacheDao();

    /**
     *
     * Deletes cache from database
     *
     */
    public static void cleanCache() {

        // A null callback means the outcome of the clean-up is not reported to anyone.
        DatabaseTask<Void, Void> task = new DatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... param) throws SQLException {
                try {
                    // Loads every row and then deletes them as a list; an SQLException from either
                    // step is swallowed, so a failure leaves the cache as it was without notice.
                    List<MGRequestCache> requestCaches = requestCacheDao.selectAll();
                    requestCacheDao.delete(requestCaches);
                }
                catch (SQLException exception) {
                }

                return null;
            }

        };

        AsyncTaskInstrumentation.execute(task);
    }

    public static void cleanCache(final Integer days) {

        DatabaseTask<Void, Void> task = new DatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... param) throws SQLException {
                try {
                    Calendar calendar = new GregorianCalendar();
                    // Moves the current time back by the given number of days, so 7 removes rows
                    // dated before the same clock time seven days ago. A null days fails on
                    // unboxing, and the SQLException handler does not catch that.
                    calendar.add(Calendar.DAY_OF_MONTH, -days);

                    List<MGRequestCache> requestCaches = requestCacheDao.selectBefore(calendar.getTime());
                    requestCacheDao.delete(requestCaches);
                }
                catch (SQLException exception){
                }

                return null;
            }
        };

        AsyncTaskInstrumentation.execute(task);
    }

    /**
     *
     * Clean the cache for selected webservices
     *
     */
    public static void dbCleanCacheByWebService(Class<?>... webServicesClass) {
        try {

            // Runs on the caller's thread, unlike the other helpers, and any SQLException is
            // swallowed.
            requestCacheDao.deleteByWebService(webServicesClass);

        } catch (SQLException e) {

        }
    }


    /**
     *
     * Stores the following data in the database
     *
     * Request URL, Request Params, Request Headers, Request Body and the
     * web service response
     *
     */
    public static void insert(MGRequestCache requestCache) {

        DatabaseTask<MGRequestCache,Void> task = new DatabaseTask<MGRequestCache, Void>(null) {

            @Override
            protected Void dbOperation(MGRequestCache... param) throws SQLException {
                // param[0] is the requestCache passed to execute; create normalizes it and updates
                // any row with the same key.
                requestCacheDao.create(param[0]);
                return null;
            }

        };

        AsyncTaskInstrumentation.execute(task,requestCache);
    }


    public static void select(final String url,
                              final String params,
                              final String headers,
                              final String body,
                              final AccountCallback<MGRequestCache> callback) {

        DatabaseTask<Void, MGRequestCache> task = new DatabaseTask<Void, MGRequestCache>(callback) {

            @Override
            protected MGRequestCache dbOperation(Void... param) throws SQLException {

                // Yields null for a null url, a missing row or an expired row.
                MGRequestCache requestCache = requestCacheDao.selectByRequest(url, params, headers, body);
                return requestCache;
            }

        };

        AsyncTaskInstrumentation.execute(task);

    }
}
