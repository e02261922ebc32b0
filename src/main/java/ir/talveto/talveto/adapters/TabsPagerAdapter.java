package ir.talveto.talveto.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.am;
import android.support.v4.app.ba;

import java.util.List;

/**
 * Every element of tabs must be a FragmentTab, or the casts below fail.
 */
public class TabsPagerAdapter extends ba {
    List tabs;

    public TabsPagerAdapter(am fm, List Tabs) {
        super(fm);
        this.tabs = Tabs;
    }

    @Override
    public Fragment a(int index) {
        return ((ir.talveto.talveto.models.FragmentTab) tabs.get(index)).getFragment();
    }

    @Override
    public int b() {
        // A null list counts as empty.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence c(int position) {
        return ((ir.talveto.talveto.models.FragmentTab) tabs.get(position)).getTitle();
    }
}
