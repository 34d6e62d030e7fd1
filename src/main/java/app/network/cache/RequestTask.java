/*
 * Reads the request's offline JSON on a background thread, then on the main thread passes it to
 * the service's callOnResponse, with false as the last argument.
 */
package app.network.cache;

import android.os.AsyncTask;

import app.garrotia.GarroTia;
import request.NetworkRequest;

/**
 * Answers a request offline with its offline JSON, delivered to the service on the main thread.
 */
public class RequestTask<P, T> extends AsyncTask<Void, Void, String> {

    private final RequestHandler<P, T> handler;
    private final NetworkRequest<T> request;
    private final GarroTia<T> service;

    public RequestTask(RequestHandler<P, T> handler, NetworkRequest<T> request, GarroTia<T> service) {
        this.handler = handler;
        this.request = request;
        this.service = service;
    }

    @Override
    protected String doInBackground(Void... params) {
        return request.getOfflineJson();
    }

    @Override
    protected void onPostExecute(String json) {
        // With a null service, the JSON is read and then dropped, and no callback runs.
        if (service != null) {
            service.callOnResponse(request, json, false);
        }
    }
}
