/*
 * Lists one category of recipes fetched from the server. onCreateView inflates the list layout and
 * requests the first page. RecipesLoadListener then builds the recycler, adapter and layout
 * manager into the package-visible fields. Later pages go through loadRecipes, and
 * MoreRecipesLoadListener appends them to that same adapter. setCategory must be called before the
 * view is created, because every request URL is built from the category.
 */
package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.talveto.adapters.TopRecipesAdapter;

public class NewRecipesFragment extends BaseFragment {


    private String category;
    View rootView;
    RecyclerView recyclerView;
    TopRecipesAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * The page number comes from EndlessRecipesScrollListener. The same category as the first
     * request is used, so pages stay within one listing.
     */
    void loadRecipes(int page){
        ApiUrls apiUrls = new ApiUrls();
        String url = apiUrls.getRecipesUrlForPage(category, page);
        RequestHelper.sendRequest(getActivity(), Request.Method.GET, url, new MoreRecipesLoadListener(this));
    }

    @Override
    protected void updateTitle() {
        this.title = getActivity().getResources().getString(R.string.new_recipes);
    }

    public void setCategory(String newCategory){
        this.category = newCategory;
    }

    /**
     * Called by RecipesLoadListener after the first response or its error.
     */
    public void hideProgress(){
        rootView.findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached before a new one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_top_recipes_listing, container, false);
        } catch (Exception e) {
            Logger.logError("Error inflating recipes listing fragment view - " + e.getLocalizedMessage());
        }

        // The title is set before the first page is requested. The list itself is only built when
        // the response arrives.
        updateTitle();
        ApiUrls apiUrls = new ApiUrls();
        String url = apiUrls.getRecipesUrl(category);
        RequestHelper.sendRequest(getActivity(), Request.Method.GET, url, new RecipesLoadListener(this));

        return rootView;
    }
}
