package ir.talveto.common.network;

import com.b.a.ad;
import com.b.a.x;

final class CallbackErrorListener implements x {

    final ResponseCallback callback;

    CallbackErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(ad error) {
        // Forwards the error without logging it.
        this.callback.onError(error);
    }
}
