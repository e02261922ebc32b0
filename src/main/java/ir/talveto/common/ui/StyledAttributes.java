/*
 * Reads one string from an AttributeSet resolved against the context's theme, with no default
 * style. The finally block recycles the TypedArray even if reading throws.
 */
package ir.talveto.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Helpers for reading custom attributes declared in the theme.
 */
public class StyledAttributes {

    public static String readString(Context context, AttributeSet attributeSet, int[] attrs, int index) {
        Resources.Theme theme = context.getTheme();
        TypedArray array = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
        try {
            // index is a position in attrs, not an attribute id.
            return array.getString(index);
        } finally {
            array.recycle();
        }
    }
}
