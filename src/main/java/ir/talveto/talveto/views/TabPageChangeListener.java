package ir.talveto.talveto.views;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the selected page
 *
 * @see SlidingTabLayout
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Associated tab layout
     */
    final SlidingTabLayout layout;

    /**
     * Returns a new listener object
     * @param layout associated tab layout
     */
    TabPageChangeListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        layout.markSelected(position);
    }
}
