/*
 * Backs a ViewPager with a list of FragmentTab entries: each page's fragment and title come from
 * the tab at that index, and a null list gives no pages.
 */
package ir.talveto.talveto.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    List tabs;

    public TabsPagerAdapter(FragmentManager fm, List tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int index) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already held by the
        // manager.
        return ((ir.talveto.talveto.models.FragmentTab) tabs.get(index)).getFragment();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ir.talveto.talveto.models.FragmentTab) tabs.get(position)).getTitle();
    }
}
