package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.adapters.CategoriesAdapter;

/**
 * Fragment view will list all the categories and their sub-categories available on the
 * server of Recipes
 */
public class CategoriesFragment extends BaseFragment
{
	//	============================================================================================
	//	== instance fields
	
	//	the root view of the categories view
	private View rootView;
	

	//	a recycler view containing list of categories as vertical scroll list
	RecyclerView	categoriesRecycler;

	/**
	 * Assigned by CategoriesCallback once the response is parsed; null until then.
	 */
	CategoriesAdapter adapter;

	
	//	hides the progress view once the categories are loaded
	final void hideProgress()
	{
		// Called from the response callback, so it relies on rootView still being the inflated
		// view.
		rootView.findViewById(R.id.progress_view).setVisibility(View.GONE);
	}
	
	//	============================================================================================
	//	== overridden methods
	
	/**
	 * {@inheritDoc BaseFragment#updateTitle()}
	 */
	@Override
	protected void updateTitle()
	{
		//	get the title from the string resources of this fragment
		title = getActivity().getResources().getString(R.string.categories);
	}

	/**
	 * No initToolBar runs here. updateTitle only stores title for the screen report in onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		//	inflate the view and return it
		if (null != rootView)
		{
			//	determine if the supplied parent is the parent of the current root element
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent)
				parent.removeView(rootView);
		}
		
		try
		{
			rootView = pInflater.inflate(R.layout.fragment_categories, pContainer, false);
		}
		catch (Exception pException)
		{
			Logger.logError("Error inflating CategoriesFragment view");
		}
		
		//	set the title
		updateTitle();
		
		//	prepare the recycler viewr
		categoriesRecycler = (RecyclerView) rootView.findViewById(R.id.categories_recycler);
		
		//	same reasoning as that of the other recycler views
		categoriesRecycler.setHasFixedSize(true);
		
		//	the layout manager which is assumed to be a simple one for linear vertical list of items
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		categoriesRecycler.setLayoutManager(layoutManager);
		
		//	set the decorator to show the lines in between elements
		categoriesRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		

		//	send a request for a list of categories to the internet
		String url = new ApiUrls().getCategoryListUrl();
		// The request is asynchronous: the recycler has no adapter until CategoriesCallback sets
		// one. A new request is sent every time the view is created.
		RequestHelper.sendRequest(getActivity(), Request.Method.GET, url, new CategoriesCallback(this));
		
		//	the returned view
		return rootView;
	}

}
