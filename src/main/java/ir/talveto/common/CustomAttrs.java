package ir.talveto.common;

import ir.talveto.app.R;

/**
 * The custom XML attributes of the common views, as declared in res/values/attrs.xml.
 */
public final class CustomAttrs {
    public static final int[] ITextView = R.styleable.ITextView;
    public static final int ITextView_bold = R.styleable.ITextView_bold;
    public static final int[] PersianFontName = R.styleable.PersianFontName;
    public static final int PersianFontName_fontName = R.styleable.PersianFontName_fontName;
}
