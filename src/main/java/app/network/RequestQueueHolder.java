/*
 * Holds one process-wide Volley request queue. initRequestQueue builds it with a g_2 stack from
 * the given key store, and getRequestQueue throws until that call has run.
 */
package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.g_2;

import java.security.KeyStore;

public class RequestQueueHolder {

    private static RequestQueue requestQueue;

    /**
     * Calling this again replaces the queue that later getRequestQueue calls return.
     */
    public static void initRequestQueue(Context applicationContext, KeyStore keystore) {
        requestQueue = Volley.newRequestQueue(applicationContext, new g_2(keystore));
    }

    public static RequestQueue getRequestQueue() {
        if(requestQueue == null){
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return requestQueue;
    }

}
