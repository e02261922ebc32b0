/*
 * An ImageButton that carries a string key-value map. The first putParam creates the map lazily.
 * getParams returns null until then, and setParams swaps in the caller's map, null included.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.widget.ImageButton;

import java.util.HashMap;

public class ParamImageButton extends ImageButton {
    public ParamImageButton(Context context) {
        super(context);
    }

    public void putParam(String paramName, String paramValue) {
        if (params == null) {
            params = new HashMap();
        }
        params.put(paramName, paramValue);
    }

    public HashMap getParams() {
        return params;
    }

    public void setParams(HashMap params) {
        this.params = params;
    }

    private HashMap params;
}
