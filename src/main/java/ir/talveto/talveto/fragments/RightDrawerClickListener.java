package ir.talveto.talveto.fragments;

import android.view.Gravity;
import android.view.View;

import ir.talveto.common.ui.DrawerController;

/**
 * Opens the drawer through the DrawerController singleton, which must exist by the time of the
 * click.
 */
class RightDrawerClickListener implements View.OnClickListener
{
	final BaseFragment fragment;
	
	RightDrawerClickListener(BaseFragment baseFragment)
	{
		this.fragment = baseFragment;
	}
	
	/**
	 * Opens the right drawer.
	 * <p>
	 * This method will be invoked on the UI thread.
	 *
	 * @param pView the view that was clicked
	 */
	@Override
	public void onClick(View pView)
	{
		/* just delegate the open drawer work to the drawer controller instance */
		DrawerController.getInstance().openDrawer(Gravity.RIGHT);
	}
}
