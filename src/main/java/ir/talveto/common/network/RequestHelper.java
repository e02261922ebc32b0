package ir.talveto.common.network;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

/**
 * Helper class for making network requests based upon Volley.
 */
public class RequestHelper {

    /**
     * Sends a request (Without needing to create a request object)
     *
     * @param context  The current Context
     * @param method   The Request Method
     * @param url      The URL to make the request to
     * @param callback The response callback
     */
    public static void sendRequest(Context context, int method, String url, ResponseCallback callback) {
        // Responses are cast to JSONObject; errors are logged before they reach the callback.
        JsonObjectRequest req = new JsonObjectRequest(method, url, null, new JsonResponseListener(callback), new LoggingErrorListener(callback));
        // Every request gets a 4000 ms timeout and 0 retries from applyDefaults.
        VolleySingleton.getInstance().addToRequestQueue(context, req);
    }

    /**
     * Send a form request.
     *
     * @param context  The current Context
     * @param method   The Request Method
     * @param url      The URL to make the request to
     * @param formMap  Parameters for the form
     * @param callback The response callback
     */
    public static void sendFormRequest(Context context, int method, String url, HashMap formMap, ResponseCallback callback) {
        // formMap supplies the form body; errors go to the callback without logging.
        FormStringRequest req = new FormStringRequest(method, url, new StringResponseListener(callback), new CallbackErrorListener(callback), formMap);
        VolleySingleton.getInstance().addToRequestQueue(context, req);
    }
}
