package ir.talveto.common.network;

import com.b.a.y;

final class StringResponseListener implements y {

    final ResponseCallback callback;

    StringResponseListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object response) {
        // Throws ClassCastException if the delivered response is not a String.
        this.handleString((String) response);
    }

    public void handleString(String response) {
        this.callback.onSuccess(response);
    }
}
