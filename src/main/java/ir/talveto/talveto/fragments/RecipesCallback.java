package ir.talveto.talveto.fragments;

import com.android.volley.VolleyError;

import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.parsing.RecipeParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Hands the recipes parsed from a search response to the fragment.
 */
class RecipesCallback implements ResponseCallback
{
	final SearchFragment fragment;
	
	RecipesCallback(SearchFragment searchFragment)
	{
		this.fragment = searchFragment;
	}
	
	/**
	 * Similar to the other success callback, loads the recipe list up
	 *
	 * @param pRecipeObject     the object containing the recipes list
	 */
	@Override
	public void onSuccess(Object pRecipeObject)
	{
		//	parse the recieved data in to a list of recipe
		JSONObject data = (JSONObject) pRecipeObject;
		RecipeParser parser = new RecipeParser();
		// Parse failures give a partial or empty list, never null.
		ArrayList recipes = parser.parseRecipes(data);
		
		fragment.showResults(recipes);
	}
	
	/**
	 * A failed search ends the loading with no results and shows the error in the message.
	 */
	@Override
	public void onError(VolleyError pError)
	{
		fragment.showResults(null);
		fragment.searchMessage.setText(NetworkErrors.getErrorMessage(pError));
	}
}
