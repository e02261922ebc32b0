package ir.talveto.common.network;

import com.android.volley.VolleyError;

/**
 * Callback for the success or error result of a request.
 */
public interface ResponseCallback {

    /**
     * response is a JSONObject or a String, depending on which RequestHelper method sent it.
     */
    void onSuccess(Object response);

    void onError(VolleyError error);
}
