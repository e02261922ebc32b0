/*
 * A Button whose constructors each replace the typeface with the medium IRANSansMobile font from
 * the app's assets, after the superclass has finished setting the view up.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class IButton extends Button {
    public IButton(Context context) {
        super(context);
        applyFont(context);
    }

    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    public IButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(context);
    }

    private void applyFont(Context context){
        // This runs after super, so it overrides any typeface the XML attributes set. A fresh
        // Typeface is loaded from the asset for every instance.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        setTypeface(myTypeface);
    }
}
