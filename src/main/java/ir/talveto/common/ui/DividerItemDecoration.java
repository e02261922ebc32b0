/*
 * Draws the theme's list divider drawable between the items of a RecyclerView laid out in a line.
 * The constructor reads android.R.attr.listDivider from the context's theme and checks the
 * orientation. getItemOffsets reserves space after each item equal to the drawable's intrinsic
 * height (vertical) or width (horizontal), and onDraw paints the divider into that space for every
 * attached child.
 */
package ir.talveto.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds a single attribute, so the constructor reads it at index 0.
     */
    private static final int[] attrs = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable has been taken out of it.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            // The value is rejected before the field changes, so orientation stays one of the two.
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        // Any orientation other than VERTICAL (that is, HORIZONTAL) uses the horizontal drawing.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            this.drawVertical(canvas, parent);
        } else {
            this.drawHorizontal(canvas, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            // Space goes below each item only, so a divider 2 px tall adds 2 px under every row.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical dividers span the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Child layout params must be RecyclerView.LayoutParams instances, or the cast throws
            // ClassCastException.
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin: a child bottom of 100, a margin
            // of 8 and a 2 px divider give top 108 and bottom 110.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal dividers span the list's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical: the divider starts right of the child's right margin and is as
            // wide as the drawable.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + this.divider.getIntrinsicWidth();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }
}
