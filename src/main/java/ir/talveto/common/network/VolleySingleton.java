package ir.talveto.common.network;

import android.content.Context;

import com.b.a.r;
import com.b.a.u;

import ir.talveto.common.util.Logger;

public class VolleySingleton {

    protected static VolleySingleton instance;

    protected u requestQueue;

    /**
     * Lazy creation is synchronized, so only one instance is ever built.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    protected r applyDefaults(r request, Object cacheKey, int timeoutMs, int maxRetries) {
        // A null cacheKey falls back to "volley".
        if (cacheKey == null) {
            cacheKey = "volley";
        }
        request.a(cacheKey);
        request.a(new com.b.a.f(timeoutMs, maxRetries, 1.0F));
        return request;
    }

    /**
     * Returns an instance of the request queue. If it does not exist then it will be created.
     *
     * @param context The context
     * @return The instance of the request queue.
     * @see Context#getApplicationContext()
     */
    public u getRequestQueue(Context context) {
        if (this.requestQueue == null) {
            // The application context keeps the long-lived queue from holding an activity.
            this.requestQueue = com.b.a.a.r.a(context.getApplicationContext());
        }
        return this.requestQueue;
    }

    public void addToRequestQueue(Context context, r request) {
        // Every request passes through here with a null key, 4000 and 0.
        r modifiedRequest = applyDefaults(request, null, 4000, 0);
        Logger.logInfo("Adding request to queue: " + modifiedRequest.e() + " TAG :" + modifiedRequest.b().toString());
        this.getRequestQueue(context).a(modifiedRequest);
    }
}
