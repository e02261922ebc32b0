package ir.talveto.talveto.fragments;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ir.talveto.talveto.Application;

/**
 * Sends an analytics event carrying the typed search text, then runs the search. The search runs
 * even when no tracker is available.
 */
class SearchClickListener implements View.OnClickListener
{
	final SearchFragment fragment;
	
	SearchClickListener(SearchFragment searchFragment)
	{
		this.fragment = searchFragment;
	}
	
	/**
	 * Reports the search event and searches for the text of the search box.
	 * <p>
	 * This method will be invoked on the UI thread.
	 *
	 * @param pView the view that was clicked
	 */
	@Override
	public void onClick(View pView)
	{
		//	report the button click event
		Activity activity = fragment.getActivity();
		// The fragment must be attached: getActivity() returns null once it is detached, and this
		// call then throws.
		Application app = (Application) (activity).getApplication();
		if (null != app)
		{
			Tracker tracker = app.getTracker();
			if (null != tracker)
			{
				HitBuilders.EventBuilder	builder = new HitBuilders.EventBuilder();
				
				builder.setCategory("Search")
						.setAction("Search Text")
						.setLabel(fragment.searchEdit.getText().toString())
						.setValue(1L);
				
				//	send the hit
				tracker.send(builder.build());
			}
		}
		
		//	search for the contents of the search text box
		fragment.performSearch();
	}
}
