/*
 * An EditText whose constructors each finish by switching the typeface to the medium
 * IRANSansMobile asset. AddIngredientActivity builds extra ingredient fields with the context-only
 * constructor.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class IEditText extends EditText {
    public IEditText(Context context) {
        super(context);
        applyFont(context);
    }

    public IEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    public IEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(context);
    }

    private void applyFont(Context context){
        // The one-argument setTypeface passes no style, and the call comes after super so it
        // replaces whatever typeface the attributes applied.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        setTypeface(myTypeface);
    }
}
