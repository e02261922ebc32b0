package ir.talveto.talveto.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.Application;
import ir.talveto.talveto.BaseActivity;

/**
 * Base for screens that share a toolbar. Each one reports a screen view on every resume once title
 * is set.
 */
public abstract class BaseFragment extends Fragment
{
	//	============================================================================================
	//	== instance fields
	
	protected Context context;
	
	//	the right drawer button in the toolbar
	private View rightDrawerButton;

	//	the activity instance to which this fragment is attached
	BaseActivity activityHost;
	
	//	the toolbar item of the fragment for the parent activity
	protected Toolbar toolbar;
	
	//	the support action bar of hte activity
	private android.support.v7.app.ActionBar actionBar;
	
	//	the back button view in the toolbar
	private View backButton;

	//	the title of this fragment view
	//	this fieilds should be set in all fragments
	protected String title;
	
	
	/**
	 * Must assign title. onResume reports the screen only when title is non-null.
	 */
	protected abstract void updateTitle();
	
	
	//	============================================================================================
	//	== ctors
	public BaseFragment()
	{
	}
	
	/**
	 * context is set only here or by setContext; the no-argument constructor leaves it null.
	 */
	public BaseFragment(Context pContext)
	{
		this.context = pContext;
	}
	
	
	//	============================================================================================
	//	== public instnace methods
	
	public void initToolBar(View pView)
	{
		// pView must contain R.id.toolbar. The host activity is handed this fragment's toolbar
		// each time a view is created.
		toolbar = (Toolbar) pView.findViewById(R.id.toolbar);
		
		// The host must be a BaseActivity, or the cast throws. activityHost stays null while the
		// fragment is detached, which BackClickListener checks.
		activityHost = (BaseActivity) getActivity();
		if (null != activityHost)
		{
			//	tell the selected activity about the toolbar for this fragment view
			activityHost.setToolbar(toolbar);
			
			//	get the support action bar
			actionBar = activityHost.getSupportActionBar();
			if (null != actionBar)
			{
				//	hide the default title
				actionBar.setDisplayShowTitleEnabled(false);
			}
		}
		else
		{
			//	log the error
			Logger.logError("Activity is null set it on the Context helper" + this);
		}
		
		//	set the drawer button action
		rightDrawerButton = pView.findViewById(R.id.right_drawer_button);
		
		//	for those fragments that have the right drawer listener, a view will be
		//	found for this special purpose in the toolbar.
		if (null != rightDrawerButton)
		{
			// The drawer and back buttons are optional; a layout without them gets no listener.
			rightDrawerButton.setOnClickListener(new RightDrawerClickListener(this));
		}
		
		//	set the on click listener action for the back button, used in all fragments that
		//	manually choose the back button instead of the top-left manu button
		backButton = pView.findViewById(R.id.toolbar_back_button);
		if (null != backButton)
		{
			backButton.setOnClickListener(new BackClickListener(this));
		}
	}
	
	public void setContext(Context pContext)
	{
		this.context = pContext;
	}
	
	
	//	============================================================================================
	//	== overridden methods
	
	@Override
	public void onResume()
	{
		// The screen is reported on every resume, so returning to a screen reports it again.
		super.onResume();
		
		//	report the view event, if the title has been set in the nnecessary field
		//	of this object instance -- and if available
		if (null != title)
		{
			//	reported with Analytics
			Application app = (Application) getActivity().getApplication();
			if (null != app)
			{
				Tracker tracker = app.getTracker();
				// Nothing is reported while no tracker is available.
				if (null != tracker)
				{
					//	log the title to log cat for debugging
					Logger.logInfo("Screen name: " + title);
					
					//  set the screen name to the current tracker
					tracker.setScreenName(title);
					tracker.send(new HitBuilders.ScreenViewBuilder().build());
				}
			}
		}
	}
	
}
