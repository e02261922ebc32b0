package ir.talveto.talveto.fragments;

import android.view.View;

import ir.talveto.common.util.Logger;

/**
 * Callback for when the user hits the back button in the toolbar. It opens the
 * nav drawer of the hosting activity
 */
class BackClickListener implements View.OnClickListener
{
	final BaseFragment fragment;
	
	BackClickListener(BaseFragment pFragment)
	{
		this.fragment = pFragment;
	}
	
	/**
	 * activityHost is set by initToolBar. If it was null there, the click only logs and no drawer
	 * opens.
	 */
	@Override
	public void onClick(View v)
	{
		//	get the parent activity of this fragment to get the nav drawer item and open it
		if (null == fragment.activityHost)
			Logger.logError("Set activity to fragment before adding it to view  " + this);
		else
			fragment.activityHost.getDrawer().openDrawer();
	}
}
