/*
 * Hosts a recipes fragment, given through setRecipesFragment, inside its own layout under a
 * toolbar titled with the top recipes string. setRecipesFragment must be called before the first
 * onCreateView, because that call adds the stored fragment to the child manager.
 */
package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;

public class TopRecipesContainerFragment extends BaseFragment {

    private View rootView;
    private Fragment recipesFragment;

    @Override
    protected void updateTitle() {
        title = getActivity().getResources().getString(R.string.top_recipes);
        TextView titleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(title);
    }

    /**
     * The fragment is only stored here. It is added on the next onCreateView if the container is
     * still empty.
     */
    public void setRecipesFragment(Fragment fragment){
        recipesFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached before a new one is inflated.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_recipes_container, container, false);
        }catch (Exception e){

        }

        // Added once: a view made again, or a restored fragment, finds it in the child manager.
        if (getChildFragmentManager().findFragmentById(R.id.recipes_fragment_container) == null)
            getChildFragmentManager().beginTransaction().add(R.id.recipes_fragment_container, recipesFragment).commit();

        // The toolbar is set up before updateTitle, which looks up the title view inside it.
        initToolBar(rootView);
        updateTitle();
        return rootView;
    }
}
