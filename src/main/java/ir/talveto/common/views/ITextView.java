/*
 * A TextView that always uses the medium IRANSansMobile asset and chooses only its style.
 * Code-built views get NORMAL, or BOLD through the boolean constructor. XML-built views take the
 * style from the ITextView bold attribute, read in applyAttributes.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.talveto.common.CustomAttrs;

public class ITextView extends TextView {
    public ITextView(Context context) {
        super(context);

        // With no attributes to read, the style here is always NORMAL.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        setTypeface(myTypeface, Typeface.NORMAL);
    }

    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    /**
     * Sets the IRANSansMobile font of the ITextView in bold or normal style.
     *
     * @param context context to load the font asset from
     * @param bold    whether the bold style is used
     */
    public ITextView(Context context, boolean bold) {
        super(context);

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        if (bold) {
            // If the font file has no bold face, TextView fakes the bold style when drawing.
            setTypeface(myTypeface, Typeface.BOLD);

        } else {
            setTypeface(myTypeface, Typeface.NORMAL);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        // Default style attribute and resource are both 0, so only the XML attributes and theme
        // are read, not the defStyle given to the constructor.
        TypedArray array = context.obtainStyledAttributes(attrs, CustomAttrs.ITextView, 0, 0);
        try {
            // When the attribute is absent the default is false, which gives the normal style.
            boolean attributeValue = array.getBoolean(CustomAttrs.ITextView_bold, false);
            if (attributeValue) {
                setTypeface(myTypeface, Typeface.BOLD);
            } else {
                setTypeface(myTypeface, Typeface.NORMAL);
            }
        } finally {
            // Recycling sits in finally so the TypedArray is returned even if reading the
            // attribute throws.
            array.recycle();
        }
    }
}
