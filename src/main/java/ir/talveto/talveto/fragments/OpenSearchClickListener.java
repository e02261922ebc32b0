/*
 * Replaces the main content area with a new search screen, using fade animations both for entering
 * and for popping back. The change is put on the back stack, so Back restores the previous
 * content. The main activity is told about the new current fragment only when the dashboard has
 * one set.
 */
package ir.talveto.talveto.fragments;

import android.view.View;

import ir.talveto.app.R;

class OpenSearchClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    OpenSearchClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragment searchFragment = new SearchFragment();
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.contents, searchFragment).addToBackStack(null).commit();
        if (fragment.mainActivity != null)
            fragment.mainActivity.setCurrentFragment(searchFragment);
    }
}
