/*
 * A Bootstrap-styled button that sets its typeface from a font asset path. The two XML
 * constructors read that path from the PersianFontName styled attribute through
 * StyledAttributes.readString. The code-only constructor takes the path directly. All three pass
 * it to applyFont, which falls back to the medium IRANSansMobile asset when the path is null.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.beardedhen.androidbootstrap.BootstrapButton;

import ir.talveto.common.CustomAttrs;
import ir.talveto.common.ui.StyledAttributes;

public class IBootstrapButton extends BootstrapButton {

    public IBootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        String fontName = StyledAttributes.readString(context, attrs, CustomAttrs.PersianFontName, CustomAttrs.PersianFontName_fontName);
        applyFont(context, fontName);
    }

    public IBootstrapButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        String fontName = StyledAttributes.readString(context, attrs, CustomAttrs.PersianFontName, CustomAttrs.PersianFontName_fontName);
        applyFont(context, fontName);
    }

    public IBootstrapButton(Context context, String fontName) {
        super(context);
        applyFont(context, fontName);
    }

    private void applyFont(Context context, String fontName) {
        if (fontName == null) {
            fontName = "fonts/IRANSansMobile_Medium.ttf";
        }

        // The path is relative to the app's assets folder. A new Typeface is built for each
        // button, with nothing cached between instances.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
        setTypeface(myTypeface);
    }
}
