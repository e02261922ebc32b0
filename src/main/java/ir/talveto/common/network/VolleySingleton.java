/*
 * Shares one lazily created Volley RequestQueue through the single instance that getInstance
 * returns. addToRequestQueue applies the defaults below to each request, logs it and adds it to
 * the queue, which getRequestQueue builds on first use.
 */
package ir.talveto.common.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import ir.talveto.common.util.Logger;

public class VolleySingleton {

    protected static VolleySingleton instance;

    protected RequestQueue requestQueue;

    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    /**
     * A null cacheKey becomes the tag "volley". The backoff multiplier of 1.0 keeps the timeout
     * unchanged between retries.
     */
    protected Request applyDefaults(Request request, Object cacheKey, int timeoutMs, int maxRetries) {
        if (cacheKey == null) {
            cacheKey = "volley";
        }
        request.setTag(cacheKey);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(timeoutMs, maxRetries, 1.0F));
        return request;
    }

    /**
     * Returns an instance of the request queue. If it does not exist then it will be created.
     *
     * @param context The context
     * @return The instance of the request queue.
     * @see Context#getApplicationContext()
     */
    public RequestQueue getRequestQueue(Context context) {
        if (this.requestQueue == null) {
            // The queue is built from the application-wide context rather than the Context passed
            // in, which may be a short-lived Activity.
            this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return this.requestQueue;
    }

    public void addToRequestQueue(Context context, Request request) {
        // Every request gets the tag "volley", a 4000 ms timeout and zero retries.
        Request modifiedRequest = applyDefaults(request, null, 4000, 0);
        Logger.logInfo("Adding request to queue: " + modifiedRequest.getUrl() + " TAG :" + modifiedRequest.getTag().toString());
        this.getRequestQueue(context).add(modifiedRequest);
    }
}
