/*
 * Keeps a single Volley RequestQueue for the process, created on first use, and adds requests to
 * it.
 */
package org.talvedor.sdk.base.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the app.
 */
public class VolleySingleton {
    /**
     * Created once and never replaced, so every caller shares one queue.
     */
    private static VolleySingleton mInstance;
    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        // Volley.newRequestQueue also starts the queue's worker threads, so requests run as soon
        // as they are added.
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Only the Context from the first call is used; Contexts passed later are ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Delivery and callbacks are handled by Volley and by the request itself, not by this
        // class.
        mRequestQueue.add(request);
    }
}
