/*
 * Builds the dashboard: a tabbed pager holding a categories tab and a new recipes tab sorted by
 * "date", plus toolbar buttons that open the right drawer and the search screen. onCreateView
 * detaches any view kept from an earlier call and inflates the layout. It then fills the tab list
 * and sets up the toolbar, the tabs and the buttons in that order. setupTabs reads rootView and
 * fragmentList, and setupToolbarButtons runs after initToolBar(rootView). The owning activity
 * comes in through setMainActivity so the search button can report the fragment it shows.
 */
package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.talveto.app.R;
import ir.talveto.talveto.MainActivity;
import ir.talveto.talveto.adapters.TabsPagerAdapter;
import ir.talveto.talveto.models.FragmentTab;
import ir.talveto.talveto.views.SlidingTabLayout;

import java.util.ArrayList;

public class DashboardFragment extends BaseFragment {


    private View rootView;
    MainActivity mainActivity;
    private ArrayList fragmentList;
    TabsPagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private void setupTabs() {

        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager = (ViewPager) rootView.findViewById(R.id.dashboard_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the last tab. With the two tabs built in onCreateView, size() - 1 is index 1,
        // the new recipes tab.
        viewPager.setCurrentItem(fragmentList.size() - 1);

        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.dashboard_tabs);
        // Tabs share the width evenly, and DashboardTabColorizer gives every tab the same
        // indicator color.
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(new DashboardTabColorizer(this));
        tabLayout.setViewPager(viewPager);
    }

    private void setupToolbarButtons() {
        // Zero insets let the custom toolbar content reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        //Open right navigation drawer
        View rightDrawerButton = toolbar.findViewById(R.id.right_drawer_button);
        rightDrawerButton.setOnClickListener(new OpenDrawerClickListener(this));

        //Open the search section
        View openSearch = toolbar.findViewById(R.id.search_icon);
        openSearch.setOnClickListener(new OpenSearchClickListener(this));
    }

    @Override
    protected void updateTitle() {

    }

    /**
     * Kept for OpenSearchClickListener, which only updates the activity's current fragment while
     * this is set.
     */
    public void setMainActivity(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView may still sit in its old parent, so it is
        // detached before a new one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_recipes, container, false);
        } catch (Exception e) {
        }
        // The tab list is rebuilt on each call, so each new view gets new tab fragments.
        fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentTab(getActivity().getResources().getString(R.string.categories), new CategoriesFragment()));
        NewRecipesFragment newRecipes = new NewRecipesFragment();
        newRecipes.setCategory("date");
        fragmentList.add(new FragmentTab(getActivity().getResources().getString(R.string.new_recipes), newRecipes));
        initToolBar(rootView);
        setupTabs();
        setupToolbarButtons();
        return rootView;
    }
}
