/*
 * Hands each Volley response to the callback's onSuccess after casting it to String, so a response
 * of another type throws ClassCastException.
 */
package ir.talveto.common.network;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener {

    final ResponseCallback callback;

    StringResponseListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        this.handleString((String) response);
    }

    public void handleString(String response) {
        this.callback.onSuccess(response);
    }
}
