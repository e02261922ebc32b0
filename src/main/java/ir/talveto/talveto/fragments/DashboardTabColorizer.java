/*
 * Supplies the dashboard tab indicator color: every position gets the same active-line color, read
 * from the fragment's resources.
 */
package ir.talveto.talveto.fragments;

import ir.talveto.app.R;
import ir.talveto.talveto.views.TabColorizer;

class DashboardTabColorizer implements TabColorizer {

    final DashboardFragment fragment;

    DashboardTabColorizer(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragment.getResources().getColor(R.color.fragment_recipes_tabs_active_line_color);
    }
}
