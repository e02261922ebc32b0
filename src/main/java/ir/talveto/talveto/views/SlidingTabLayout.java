/*
 * Builds one bold, centred text tab per adapter page inside a horizontal strip. setViewPager
 * creates the tabs, gives each a click listener that selects its page, and registers a page change
 * listener that calls markSelected. distributeEvenly is read only while tabs are built, so it must
 * be set before setViewPager, but the colorizer is read on every markSelected call.
 */
package ir.talveto.talveto.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import ir.talveto.common.ui.UiUtils;
import ir.talveto.common.views.ITextView;

/**
 * A strip of tabs over a ViewPager, one tab for each page title. Tapping a tab selects its page,
 * and the selected tab is marked in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the view's width, which the equal-share weights
        // need to spread tabs across it.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears the tabs of any earlier pager so they are not added twice.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = UiUtils.dpToPixels(getContext(), 12.0);
        for (int i = 0; i < adapter.getCount(); i++) {
            ITextView tab = new ITextView(getContext(), true);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width zero with weight one splits the width equally, so three tabs get a third each;
            // otherwise each tab is as wide as its title.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        markSelected(viewPager.getCurrentItem());
    }

    void markSelected(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ITextView tab = (ITextView) tabStrip.getChildAt(i);
            tab.setSelected(i == selected);
            // Only the selected tab takes the colorizer's colour, and with no colorizer it stays
            // white like the rest; every child is cast to ITextView, so the strip must hold tabs
            // only.
            tab.setTextColor(i == selected && tabColorizer != null ? tabColorizer.getIndicatorColor(i) : Color.WHITE);
        }
    }
}
