package ir.talveto.talveto.views;

import android.view.View;

/**
 * Selects the page of a tapped tab
 *
 * @see SlidingTabLayout
 */
class TabClickListener implements View.OnClickListener {

    /**
     * Associated tab layout
     */
    final SlidingTabLayout layout;

    /**
     * Page of the tab
     */
    final int position;

    /**
     * Returns a new listener object
     * @param layout associated tab layout
     * @param position page of the tab
     */
    TabClickListener(SlidingTabLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.viewPager.setCurrentItem(position);
    }
}
