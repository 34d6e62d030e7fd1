/*
 * Imports one exported route file on a background thread. Gson parses the file into a route, which
 * is then stored through the route DAO. The result goes back on the main thread through a
 * LoadRouteCallback built around this task. The activity shows its loading state before the work
 * starts. An I/O, database or runtime failure is kept in error and wrapped in a WebServiceFailure
 * for onFailure, so a failed import does not reach onSuccess.
 */
package com.telnono.motoristphoenix.ui.shelldrive.loadroutes;

import android.os.AsyncTask;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveRouteDao;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Imports a route file (a journey with its points, as exported) into the local database.
 */
class LoadRouteTask extends AsyncTask<Void, Void, ShelldriveRoute> {

    /**
     * Package-visible so the callback built around this task can reach the activity.
     */
    final ShelldriveLoadRoutesActivity activity;
    private final String routeFile;
    private final LoadRouteCallback callback;
    /**
     * Set only in doInBackground and read in onPostExecute to choose between the success and
     * failure paths.
     */
    private Exception error;

    LoadRouteTask(ShelldriveLoadRoutesActivity activity, String routeFile) {
        this.activity = activity;
        this.routeFile = routeFile;
        this.callback = new LoadRouteCallback(this);
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

    @Override
    protected ShelldriveRoute doInBackground(Void... params) {
        try {
            Reader reader = new FileReader(routeFile);
            ShelldriveRoute route;
            try {
                route = new Gson().fromJson(reader, ShelldriveRoute.class);
            } finally {
                // The file is closed even when parsing throws; the exception still reaches the
                // outer catch.
                reader.close();
            }
            new ShelldriveRouteDao().createOrUpdate(route);
            return route;
        } catch (IOException | SQLException | RuntimeException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ShelldriveRoute route) {
        if (error == null) {
            callback.onSuccess(route);
        } else {
            WebServiceFailure failure = new WebServiceFailure();
            failure.setThrowable(error);
            callback.onFailure(failure);
        }
    }
}
