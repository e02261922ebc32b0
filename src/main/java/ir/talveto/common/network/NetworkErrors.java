package ir.talveto.common.network;

import com.android.volley.ServerError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;

/**
 * Helper class for providing information about network errors.
 */
public class NetworkErrors {

    /**
     * Get network error messages
     *
     * @param error Volley error object
     * @return Message to be displayed
     */
    public static String getErrorMessage(Object error) {
        String message;
        // The ServerError check runs before isNetworkError, so it takes priority.
        if (error instanceof ServerError) {
            message = "Server Is Down";
        } else if (isNetworkError(error)) {
            message = "Network Problem";
        } else {
            message = "Unknown Error";
        }
        return message;
    }

    /**
     * Check if the error is a network error
     *
     * @param error Volley error object
     * @return if the error is a network error
     */
    public static boolean isNetworkError(Object error) {
        // A null or any other type gives false.
        return (error instanceof NetworkError || error instanceof NoConnectionError);
    }
}
