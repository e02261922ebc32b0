/*
 * Adapts a ResponseCallback to Volley's error listener, passing each VolleyError straight to
 * onError without logging it.
 */
package ir.talveto.common.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class CallbackErrorListener implements Response.ErrorListener {

    final ResponseCallback callback;

    CallbackErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onError(error);
    }
}
