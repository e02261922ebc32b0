package ir.talveto.talveto.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.adapters.CategoriesAdapter;
import ir.talveto.talveto.parsing.CategoryParser;

import java.util.ArrayList;

import org.json.JSONObject;

class CategoriesCallback implements ResponseCallback
{
	final CategoriesFragment fragment;

	CategoriesCallback(CategoriesFragment pCategoriesFragment)
	{
		this.fragment = pCategoriesFragment;
	}

	/**
	 * An unparsable response still gives an empty list. Every success therefore sets an adapter
	 * and hides the progress view.
	 */
	@Override
	public void onSuccess(Object pCategoryObject)
	{
		//	parse the recieved data in to a list of categories
		JSONObject data = (JSONObject) pCategoryObject;
		CategoryParser parser = new CategoryParser();
		ArrayList categories = parser.parseCategories(data);

		//	load the categories panel and create a new adapter for these categories and
		//	load them itnto the recyclerview
		fragment.adapter = new CategoriesAdapter(fragment.getActivity(), categories);
		fragment.categoriesRecycler.setAdapter(fragment.adapter);

		//	hide the progress view
		fragment.hideProgress();
	}

	/**
	 * A failed request hides the progress view and shows the error.
	 */
	@Override
	public void onError(VolleyError pError)
	{
		fragment.hideProgress();
		Toast.makeText(fragment.categoriesRecycler.getContext(), NetworkErrors.getErrorMessage(pError),
				Toast.LENGTH_LONG).show();
	}
}
