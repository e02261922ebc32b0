/*
 * An ImageView that always measures as a square whose side is its measured width. Every
 * constructor simply forwards to ImageView.
 */
package ir.talveto.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so getMeasuredWidth holds the width ImageView chose. For example, 300 x
        // 180 becomes 300 x 300, ignoring the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows the measured width to keep the view square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
