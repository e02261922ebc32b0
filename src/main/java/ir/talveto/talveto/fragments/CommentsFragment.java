package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.adapters.CommentsAdapter;

import java.util.ArrayList;

/**
 * The comments fragment, listing the comments of a recipe
 */
public class CommentsFragment extends BaseFragment
{
	//	============================================================================================
	//	== instance fields
	
	//	the root layout view for the comments fragment
	private View rootView;
	
	//	list of comments object models
	ArrayList comments;
	
	//	the id of the recipe for which we want to load comments
	private long recipeId;
	
	//	the list view container for the comments
	private RecyclerView commentsRecycler;
	
	//	the loading view, shown when nothing is loaded and hidden after th response has
	//	been recieved and the comments have been added in to the list view
	View loadingView;
	
	
	//	============================================================================================
	//	== instance methods
	
	private void loadComments()
	{
		//	url for getting the comments of a recipe
		String url = new ApiUrls().getRecipeCommentsUrl(this.recipeId);
		RequestHelper.sendRequest(getActivity(), Request.Method.GET, url, new CommentsCallback(this));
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
		title = getActivity().getResources().getString(R.string.comments);
	}
	
	
	//	============================================================================================
	//	== all other methods
	public void setRecipeId(long pRecipeId)
	{
		// Must be called before the view is created, since onCreateView requests comments for this
		// id right away. The id is 0 if it was never set.
		this.recipeId = pRecipeId;
	}
	
	/**
	 * Called from CommentsCallback after comments is assigned. The adapter and layout manager use
	 * context, which must have been set through the constructor or setContext.
	 */
	final void showComments()
	{
		//	load the data in to the adapter
		CommentsAdapter adapter = new CommentsAdapter(context, comments);
		
		//	create a new linear layout manager for the recycler view
		commentsRecycler.setHasFixedSize(false);
		// The layout manager and adapter are set only when the response arrives, not in
		// onCreateView.
		commentsRecycler.setLayoutManager(new LinearLayoutManager(context));
		commentsRecycler.setAdapter(adapter);
		
		//	hide the loading view
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * No initToolBar runs here; title is set only for the onResume report. Every view creation
	 * sends a new comments request.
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
			rootView = pInflater.inflate(R.layout.fragment_comments, pContainer, false);
		}
		catch (Exception pException)
		{
			Logger.logError("Error inflating " + toString() + " view");
		}

		//	set the title
		updateTitle();
		
		//	load up the recycler view
		commentsRecycler = (RecyclerView) rootView.findViewById(R.id.comments_recycler_view);
		// Found before the request is sent, because showComments hides it when the response
		// arrives.
		loadingView = rootView.findViewById(R.id.comments_loading_view);
		
		//	load up the comments and fill them in
		loadComments();
		
		//	the returned view
		return rootView;
	}
	
}
