package ir.talveto.common.network;

import com.b.a.a.q;
import com.b.a.x;
import com.b.a.y;

import java.util.HashMap;
import java.util.Map;

final class FormStringRequest extends q {

    final HashMap formMap;

    FormStringRequest(int method, String url, y listener, x errorListener, HashMap formMap) {
        super(method, url, listener, errorListener);
        this.formMap = formMap;
    }

    @Override
    protected Map o() {
        // Returns the caller's map itself, not a copy.
        return this.formMap;
    }

    @Override
    public String q() {
        // The request body is sent as form-urlencoded UTF-8.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
