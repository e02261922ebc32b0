package ir.talveto.common.network;

import com.b.a.y;

import org.json.JSONObject;

final class JsonResponseListener implements y {

    final ResponseCallback callback;

    JsonResponseListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object response) {
        // Throws ClassCastException if the delivered response is not a JSONObject.
        this.handleJson((JSONObject) response);
    }

    public void handleJson(JSONObject response) {
        this.callback.onSuccess(response);
    }
}
