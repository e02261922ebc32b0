package ir.talveto.common.network;

import com.b.a.ad;
import com.b.a.x;

import ir.talveto.common.util.Logger;

final class LoggingErrorListener implements x {

    final ResponseCallback callback;

    LoggingErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(ad error) {
        // The logger is a no-op, and the error is passed on unchanged.
        Logger.logError(NetworkErrors.getErrorMessage(error));
        this.callback.onError(error);
    }
}
