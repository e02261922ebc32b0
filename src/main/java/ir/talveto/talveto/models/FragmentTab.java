/*
 * Pairs a tab title with the Fragment shown under it; both are set in the constructor and only
 * read afterwards.
 */
package ir.talveto.talveto.models;

import android.support.v4.app.Fragment;

public class FragmentTab
{

    private String title;
    private Fragment fragment;

    public FragmentTab(String title, Fragment fragment)
    {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle()
    {
        return title;
    }

    public Fragment getFragment()
    {
        return fragment;
    }
}
