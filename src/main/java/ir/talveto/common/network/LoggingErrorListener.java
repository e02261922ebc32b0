/*
 * Error listener that logs the message NetworkErrors picks for the failure, then passes the same
 * VolleyError on to the callback's onError.
 */
package ir.talveto.common.network;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import ir.talveto.common.util.Logger;

final class LoggingErrorListener implements Response.ErrorListener {

    final ResponseCallback callback;

    LoggingErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logError(NetworkErrors.getErrorMessage(error));
        this.callback.onError(error);
    }
}
