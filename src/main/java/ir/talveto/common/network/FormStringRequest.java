/*
 * Volley string request that sends formMap as its body. Volley reads the map through getParams and
 * encodes it as a form, and the content type declares form data in UTF-8.
 */
package ir.talveto.common.network;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class FormStringRequest extends StringRequest {

    final HashMap formMap;

    FormStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap formMap) {
        super(method, url, listener, errorListener);
        this.formMap = formMap;
    }

    @Override
    protected Map getParams() {
        return this.formMap;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
