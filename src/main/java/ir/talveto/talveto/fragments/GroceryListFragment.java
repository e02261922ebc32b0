package ir.talveto.talveto.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.common.ui.UiUtils;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.adapters.GroceryListAdapter;
import ir.talveto.talveto.models.database.Ingredient;

import java.util.LinkedHashMap;

/**
 * Application fragment view to manage list of groceries for recipes
 */
public class GroceryListFragment extends BaseFragment
{
	//	============================================================================================
	//	== instance fields
	
	private View	rootView;

	private RecyclerView groceryRecycler;

	private GroceryListAdapter adapter;


	//	============================================================================================
	//	== private instance methods
	
	/**
	 * Sets the click action of the add button
	 */
	private void setupAddButton()
	{
		// onActivityResult below handles request code 1, the code the add flow has to use.
		rootView.findViewById(R.id.grocery_add_action_button).setOnClickListener(new AddIngredientClickListener(this));
	}
	
	/**
	 * Loads the values from the databse and the refreshes the view
	 */
	private void loadIngredients()
	{
		//	read all of the ingredients
		LinkedHashMap items = Ingredient.groupByRecipeType(getActivity());
		
		// LinkedHashMap keeps the groups in the order they were inserted.
		adapter = new GroceryListAdapter(getActivity(), items);
		groceryRecycler.setAdapter(adapter);
	}
	
	/**
	 * Sets up the recycler view of the groceries
	 */
	private void setupRecycler()
	{
		groceryRecycler = (RecyclerView) rootView.findViewById(R.id.grocery_recycler_view);
		
		//	set the fixed size to true
		groceryRecycler.setHasFixedSize(true);
		
		LinearLayoutManager recipeLayoutManager = new LinearLayoutManager(getActivity());
		groceryRecycler.setLayoutManager(recipeLayoutManager);
		
		//	set the decorator to show the lines in between elements
		groceryRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
	}
	
	
	//	============================================================================================
	//	== overridden methods
	
	@Override
	protected void updateTitle()
	{
		//	get the title from the string resources of this fragment
		title = getActivity().getResources().getString(R.string.grocery_list);
		
		//	set the correspoding value to the toolbar item
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(title);
	}
	
	/**
	 * Only request code 1 with RESULT_OK is handled. Other results, cancel included, leave
	 * the list as it is.
	 */
	@Override
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData)
	{
		Logger.logError("OnActivityResult with code : " + pResultCode + " - -1");
		
		//	request code 1 with an ok result: a new ingredient has been received
		if ((1 == pRequestCode)
		     && (Activity.RESULT_OK == pResultCode))
		{
			// The groups are re-read and swapped into the existing adapter instead of making a new
			// one.
			adapter.groups = Ingredient.groupByRecipeType(getActivity());
			adapter.notifyDataSetChanged();
			
			//	show a message asyncrouously and return
			Snackbar snackbar = Snackbar.make(rootView,
													 getResources().getString(R.string.ingredients_added),
													 Snackbar.LENGTH_SHORT);
			
			// Text style is applied to the snackbar's text view, with the size taken from
			// R.dimen.text_size.
			UiUtils.setSnackbarTextStyle(getActivity(),
										 snackbar,
										 getActivity().getResources()
													  .getDimension(R.dimen.text_size),
										 R.id.snackbar_text);
			
			snackbar.show();
		}
	}
	
	/**
	 * Order matters here. initToolBar sets the toolbar before updateTitle reads it, and
	 * setupRecycler creates the recycler before loadIngredients sets its adapter. The add button
	 * is wired last.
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
			// Unlike the other screens, an inflate failure here is not logged, and the steps below
			// still use rootView.
			rootView = pInflater.inflate(R.layout.fragment_grocery_list, pContainer, false);
		}
		catch (Exception pException)
		{
		
		}
		
		//	initialize the tool bar for this view
		//	this line should always be executed a little after the inflation of the root view
		//	element of the fragment
		initToolBar(rootView);
		
		//	update the title
		updateTitle();
		
		//	setup the view recycler
		setupRecycler();
		
		//	load ingredients from this fragment
		loadIngredients();
		
		//	setup the + button action
		setupAddButton();
		
		//	outtie
		return rootView;
	}
	
}
