package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;

/**
 * About us simple fragment view
 */
public class AboutUsFragment extends BaseFragment
{
	//	============================================================================================
	//	== instance fields
	
	private View	rootView;

	
	//	============================================================================================
	//	== overridden methods
	
	/**
	 * {@inheritDoc BaseFragment#updateTitle()}
	 */
	@Override
	protected void updateTitle()
	{
		//	get the title from the string resources of this fragment
		title = getActivity().getResources().getString(R.string.about_us);
		
		//	set the correspoding value to the toolbar item
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(title);
	}
	
	/**
	 * Reuses the cached root's slot by detaching it, then inflates anew. initToolBar must run
	 * before updateTitle, which reads the toolbar it sets. Both rely on rootView having inflated.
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
			// attachToRoot is false because the returned view is added to the container for the
			// fragment.
			rootView = pInflater.inflate(R.layout.fragment_about_us, pContainer, false);
		}
		catch (Exception pException)
		{
			// Only a fixed message is logged; the exception detail is dropped.
			Logger.logError("Error inflating About us fragment view");
		}
		
		//	initialize the tool bar for this view
		//	this line should always be executed a little after the inflation of the root view
		//	element of the fragment
		initToolBar(rootView);
		
		//	update the title
		updateTitle();
		
		//	outtie
		return rootView;
	}
	
}
