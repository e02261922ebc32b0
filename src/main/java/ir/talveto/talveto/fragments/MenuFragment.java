package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.adapters.SavedRecipesAdapter;
import ir.talveto.talveto.models.database.SavedRecipes;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the saved recipes that are on the menu. The context menu lets the user clear a recipe's
 * menu date or delete the recipe.
 */
public class MenuFragment extends BaseFragment implements com.mohamadamin.persianmaterialdatetimepicker.date.f
{
	//	============================================================================================
	//	== instance fields
	
	private View	rootView;
	private RecyclerView recipeRecycler;
	private SavedRecipesAdapter adapter;

	
	//	============================================================================================
	//	== private instance methods
	
	/**
	 * Removes the input recipe form the view as well as the database
	 *
	 * @param pRecipe the recipe to be dersrtoyed
	 */
	private void deleteRecipe(SavedRecipes pRecipe)
	{
		//	remove it from the database
		pRecipe.delete();
		
		//	remove it from adapter and reload the adapter
		adapter.recipes.remove(pRecipe);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Callers pass the adapter's entry at pPosition, so both date writes below hit the same
	 * object.
	 */
	private void clearRecipeDate(SavedRecipes pRecipe, int pPosition)
	{
		pRecipe.setMenuSelectedDate(null);
		// Persists the cleared date before the list entry at pPosition is updated.
		pRecipe.save();
		((SavedRecipes) adapter.recipes.get(pPosition)).setMenuSelectedDate(null);
		adapter.notifyItemChanged(pPosition);
	}
	
	/**
	 * The empty message is hidden only when at least one menu recipe exists. A null or empty list
	 * still gets an adapter.
	 */
	private void loadRecipes()
	{
		//	read the menu recipes from the saved data store
		List recipes = SavedRecipes.getMenuRecipes();
		
		//	hide the empty message element if necessary
		if (null != recipes && recipes.size() > 0)
			rootView.findViewById(R.id.empty_message).setVisibility(View.GONE);
		
		//	pass the loaded data to the adapter and set it as the recycler view
		//	adapter to populate the elements
		adapter = new SavedRecipesAdapter(getActivity(), recipes);
		recipeRecycler.setAdapter(adapter);
		
	}
	
	/**
	 * Sets up the recycler view of the menu recipes
	 */
	private void setupRecycler()
	{
		recipeRecycler = (RecyclerView) rootView.findViewById(R.id.menu_recyclerview);
		
		//	set the fixed size to true
		recipeRecycler.setHasFixedSize(true);
		
		LinearLayoutManager recipeLayoutManager = new LinearLayoutManager(getActivity());
		recipeRecycler.setLayoutManager(recipeLayoutManager);
		
		//	set the decorator to show the lines in between elements
		recipeRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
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
		title = getActivity().getResources().getString(R.string.menu);
		
		//	set the correspoding value to the toolbar item
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(title);
	}
	
	/**
	 * Item ids 1 and 2 must match the ids used when the context menu was built. The position comes
	 * from the adapter's last long press, not from pItem.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem pItem)
	{
		//	get the position of the last long clicked element
		int position = adapter.getLongPressedPosition();
		
		//	determine the action to be done
		switch (pItem.getItemId())
		{
			case 1:
				Logger.logDebug("Removing the set date from recipe menu item at position " + position);
				clearRecipeDate((SavedRecipes) adapter.recipes.get(position), position);
				break;
			
			case 2:
				Logger.logDebug("Deleting recipe menu item at position " + position);
				deleteRecipe((SavedRecipes) adapter.recipes.get(position));
				break;
			
			default:
				Logger.logWarning("You are setting the context menu item wrongly");
				break;
		}
		
		return super.onContextItemSelected(pItem);
	}
	
	/**
	 * Order matters here. initToolBar sets the toolbar that updateTitle reads, and setupRecycler
	 * creates the recycler that loadRecipes gives an adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		//	inflate the view and return it
		if (null != rootView)
		{
			//	determine if the supplied parent is the parent of the current root element
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// A view can have only one parent, so the cached root is detached before a fresh one
			// replaces it.
			if (null != parent)
				parent.removeView(rootView);
		}
		
		try
		{
			// attachToRoot is false because the fragment's returned view is added to the container
			// for it.
			rootView = pInflater.inflate(R.layout.fragment_menu, pContainer, false);
		}
		catch (Exception exception)
		{
			Logger.logError(exception.getLocalizedMessage());
		}
		
		//	initialize the tool bar for this view
		//	this line should always be executed a little after the inflation of the root view
		//	element of the fragment
		initToolBar(rootView);
		
		//	update the title
		updateTitle();
		
		//	setup the view recycler
		setupRecycler();
		
		//	load the values
		loadRecipes();
		
		//	outtie
		return rootView;
	}
	
	@Override
	public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.b pDatePickerDialog, int pYear, int pMonthOfYear, int pDayOfMonth)
	{
		//	get ready to set the date of the selected recipe item
		Calendar calendar = Calendar.getInstance();
		// Only year, month and day are set. Hour, minute and second keep the current time of day,
		// so the stored millis depend on when the date was picked.
		calendar.set(pYear, pMonthOfYear, pDayOfMonth);
		
		//	convert the chosen date to an instance of java date
		long millis = calendar.getTimeInMillis();
		// java.sql.Date wraps the same millis, time of day included.
		Date date = new Date(millis);
		
		//	replace the old date and save the model
		SavedRecipes recipe = (SavedRecipes) adapter.recipes.get(adapter.getSelectedPosition());
		// Replaces the date on the adapter's entry whose date button opened the picker and
		// persists it.
		recipe.setMenuSelectedDate(date);
		recipe.save();
	}
	
}
