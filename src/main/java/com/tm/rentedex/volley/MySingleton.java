/*
 * Keeps one process-wide object that builds a Volley RequestQueue the first time it is asked for
 * and adds requests to it, plus a static image error counter that callers read and set. The
 * creating methods lock, so concurrent first calls still make one instance and one queue.
 */
package com.tm.rentedex.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use over the application context, and the
 * count of image downloads that failed.
 */
public final class MySingleton {

    private static MySingleton instance;
    private static int imageErrorCount = 0;

    private final Context context;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        // Holds the application context when there is one, so the long-lived object does not keep
        // the caller's context alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MySingleton getInstance(Context context) {
        // Only the first call's context is kept; later arguments are ignored.
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public static synchronized int getImageErrorCount() {
        return imageErrorCount;
    }

    public static synchronized void setImageErrorCount(int count) {
        imageErrorCount = count;
    }
}
