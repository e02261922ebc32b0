/*
 * Hands each Volley response to the callback's onSuccess. onResponse casts it to JSONObject, so a
 * response of any other type throws ClassCastException.
 */
package ir.talveto.common.network;

import com.android.volley.Response;

import org.json.JSONObject;

final class JsonResponseListener implements Response.Listener {

    final ResponseCallback callback;

    JsonResponseListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        this.handleJson((JSONObject) response);
    }

    public void handleJson(JSONObject response) {
        this.callback.onSuccess(response);
    }
}
