/*
 * A TextInputLayout whose constructors apply the medium IRANSansMobile asset through
 * TextInputLayout.setTypeface. AddIngredientActivity creates one per added ingredient field with
 * the context-only constructor.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

public class ITextInputLayout extends TextInputLayout {
    public ITextInputLayout(Context context) {
        super(context);
        applyFont(context);
    }

    public ITextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public ITextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context){
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        setTypeface(myTypeface);
    }
}
