/*
 * Reads a user's awarded badges with a GET. getUrl adds the user's path to the inherited base URL.
 * send resolves that URL and hands the raw response to the caller's listener. processResponse runs
 * in an AsyncTask's background thread, and onPostExecute then reports success or failure followed
 * by onFinish.
 */
package com.telnono.motoristphoenix.service.badges;

import android.os.AsyncTask;

import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.listener.WebServiceListener;
import com.telnono.motoristphoenix.model.badges.RobbinsBadge;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the badges awarded to a user from Robbins.
 */
@Method(HttpMethod.GET)
public class BadgesService extends RobbinsService<BadgesRequest, List<RobbinsBadge>> {

    @Override
    public String getUrl(BadgesRequest param) {
        // The user id goes through formatGuid before it sits between Users and /Badges.
        return super.getUrl(param) + "Users" + formatGuid(param.getUserId()) + "/Badges";
    }

    /**
     * Sends the request; the response is processed by the listener in the background, then
     * success or failure and finish are reported on the main thread.
     */
    public void send(BadgesRequest param, final WebServiceListener listener) {
        resolveUrl(param, new UiCallback(null) {
            @Override
            public void onSuccessUi(final Object object) {
                // Processing may hit the database, hence the SQLException, so it runs in the
                // background and not in the callback.
                new AsyncTask<Void, Void, Object>() {
                    private SQLException error;

                    @Override
                    protected Object doInBackground(Void... params) {
                        try {
                            return listener.processResponse(object, false);
                        } catch (SQLException e) {
                            // The error is kept in a field because a null result alone could not
                            // tell a failure from a response that processed to null.
                            error = e;
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Object data) {
                        if (error != null) {
                            WebServiceFailure failure = new WebServiceFailure();
                            failure.setThrowable(error);
                            listener.onFailure(failure);
                        } else {
                            listener.onSuccess(data);
                        }
                        // Runs after either branch, so the listener gets a closing call both ways.
                        listener.onFinish();
                    }
                }.execute();
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // A request failure skips processing but still ends with onFinish, as the success
                // path does.
                listener.onFailure(failure);
                listener.onFinish();
            }
        });
    }
}
